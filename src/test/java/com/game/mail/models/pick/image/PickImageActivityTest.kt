package com.game.mail.models.pick.image

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.Files.FileColumns
import android.provider.MediaStore.MediaColumns
import android.widget.TextView
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.models.avatar.AvatarActivity
import com.game.mail.models.pick.video.PickVideoActivity
import com.game.mail.models.setting.SettingsSteps.answer
import com.game.mail.models.setting.SettingsSteps.laidOut
import com.game.mail.models.setting.SettingsSteps.opened
import com.game.mail.models.setting.SettingsSteps.signIn
import com.game.mail.models.setting.SettingsSteps.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import start.StandIns
import java.io.File

/** The image picker, opened for the avatar, lists the device's pictures, has the picked one cropped, and hands the crop back. */
@RunWith(RobolectricTestRunner::class)
class PickImageActivityTest {

    @Test
    fun pickedPictureIsCroppedIntoTheAvatar() {
        StandIns().use { standIns ->
            signIn(standIns)
            val app = RuntimeEnvironment.getApplication()
            // The picture permission is granted before the picker opens, so it can list the store
            // without asking.
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            // one picture in the device's media store
            val photo = File(app.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Camera/IMG_1.jpg")
                .apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, MediaStoreStandIn(photo))

            val avatar = Robolectric.buildActivity(AvatarActivity::class.java).setup().get()
            avatar.binding.ivPick.performClick()
            // The picker is the activity the avatar screen's ivPick tap started.
            val picker = opened(avatar, PickImageActivity::class.java)
            // the camera tile, then the picture
            waitUntil { picker.binding.rvImage.adapter?.itemCount == 2 }
            laidOut(picker.binding.rvImage).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val crop = shadowOf(picker).nextStartedActivity
            // Picking the picture starts the system crop action rather than returning at once.
            assertEquals("com.android.camera.action.CROP", crop.action)
            assertEquals("content://media/external/images/media/2", crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT).toString())
            // The crop is answered with RESULT_OK and an empty intent; the cropped file is the one
            // behind the output uri.
            shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, Intent())
            answer(avatar, picker)

            // the avatar takes the cropped picture's file, which the crop output names in DCIM/CropImage
            assertTrue(avatar.avatarFile!!.matches(Regex(".*/DCIM/CropImage/CROP_\\d{8}_\\d{6}\\.jpeg")))
        }
    }

    /** The picture permission refused: the picker tells why it needs the files, for pictures. */
    @Test
    fun refusedPermissionIsExplainedForPictures() {
        StandIns().use { standIns ->
            signIn(standIns)
            val avatar = Robolectric.buildActivity(AvatarActivity::class.java).setup().get()
            avatar.binding.ivPick.performClick()
            val picker = opened(avatar, PickImageActivity::class.java)
            // The recorded request is answered with its own code and permission names and a
            // refusal.
            val asked = shadowOf(picker).lastRequestedPermission
            picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

            // The title contains the app name from AppState.language, so the expected text is
            // built the same way.
            assertEquals("\"${AppState.language.appName}\" needs access to your files to pick pictures",
                ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialogTitle)!!.text.toString())
        }
    }

    /** The video picker lists the device's video with its thumbnail and length. */
    @Test
    fun videoPickerShowsTheVideoWithItsLength() {
        StandIns().use { standIns ->
            signIn(standIns)
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
            val clip = File(app.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Camera/VID_1.mp4")
                .apply { parentFile!!.mkdirs(); writeBytes(ByteArray(20480)) }
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, MediaStoreStandIn(clip, "video/mp4", 3725000L))

            val picker = Robolectric.buildActivity(PickVideoActivity::class.java).setup().get()
            waitUntil { picker.binding.rvImage.adapter?.itemCount == 1 }
            val row = laidOut(picker.binding.rvImage).findViewHolderForAdapterPosition(0)!!.itemView
            // 3725000 ms is 3725 s: one hour (3600 s), two minutes (120 s) and five seconds, shown
            // as 01:02:05.
            assertEquals("01:02:05", row.findViewById<TextView>(R.id.label)!!.text.toString())
        }
    }

    /**
     * The device's media store: [photo] as its one picture (or video, by [type], of [duration] ms); an inserted item is a file under the place its
     * relative path and name give.
     */
    private class MediaStoreStandIn(private val photo: File, private val type: String = "image/jpeg", private val duration: Long = 0L) : ContentProvider() {
        /**
         * Maps each uri handed out by insert to the file path built for it, so a later query of
         * that uri returns that file.
         */
        private val inserted = mutableMapOf<Uri, String>()

        override fun onCreate() = true

        /**
         * Ignores projection, selection, arguments and order and always returns one row, for an
         * inserted uri its stored path, otherwise photo.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val columns = arrayOf(FileColumns._ID, FileColumns.DATA, FileColumns.DISPLAY_NAME, FileColumns.DATE_MODIFIED,
                FileColumns.MIME_TYPE, FileColumns.WIDTH, FileColumns.HEIGHT, FileColumns.SIZE, FileColumns.DURATION)
            val path = inserted[uri] ?: photo.path
            // Every row has id 1, date 0 and a 64 by 64 size; size is photo's length even for an
            // inserted path, and duration is 0 for the picture.
            return MatrixCursor(columns).apply { addRow(arrayOf<Any>(1L, path, File(path).name, 0L, type, 64, 64, photo.length(), duration)) }
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Ids are the map's size plus 2, so the first inserted item gets 2 and never shares id
            // 1 with the listed file.
            val item = ContentUris.withAppendedId(uri, inserted.size + 2L)
            // values must carry RELATIVE_PATH and DISPLAY_NAME; the path joins
            // /storage/emulated/0/ and both of them with slashes.
            inserted[item] = "/storage/emulated/0/" + values!!.getAsString(MediaColumns.RELATIVE_PATH) + "/" +
                values.getAsString(MediaColumns.DISPLAY_NAME)
            return item
        }

        override fun getType(uri: Uri): String = "image/jpeg"
        /**
         * Only inserted items can be deleted; the count returned is 1 if the uri was there, else
         * 0.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = if (inserted.remove(uri) != null) 1 else 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
