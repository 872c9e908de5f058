/*
 * Checks the compose screen's formatting toolbar and the pickers, dialogs and activities its
 * buttons open. open() builds PosterActivity from an empty intent and marks the editor page as
 * loaded. Commands sent to the page are read back through the WebView shadow's
 * lastEvaluatedJavascript. Dialogs are found by fragment tag after the main looper is idled.
 * Activities opened for a result are popped from the activity shadow and answered with
 * receiveResult. Permission pickers are passed with confirm(), after grant() has made the platform
 * report the permission held. JUnit builds a new instance for every test, so each test gets its
 * own StandIns, closed in stop().
 */
package com.game.mail.models.poster

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.MailEntity
import jp.wasabeef.richeditor.RichEditor
import org.robolectric.RuntimeEnvironment
import androidx.core.graphics.ColorUtils
import app.mail.core.AppState
import start.idleUntil
import com.game.mail.R
import com.game.mail.dialogfragment.GalleryDialogFragment
import com.game.mail.models.account.setting.loadTexts
import com.game.mail.utils.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.StandIns
import start.unusable

/** The compose screen's formatting toolbar, its pickers (attachments, camera, emoji, preview...) and pages, as its buttons hand them on. */
@RunWith(RobolectricTestRunner::class)
class PosterToolbarTest {

    /**
     * The signed-in address is stored under ACCOUNT_KEY before any screen is built, so
     * PosterActivity starts with a session.
     */
    private val standIns = StandIns().apply {
        // signed in, as the start leaves the session
        PreferenceStore.put("ACCOUNT_KEY", seedAccount().mailAddress, true)
    }

    @After
    fun stop() = standIns.close()

    private fun open(): PosterActivity =
        Robolectric.buildActivity(PosterActivity::class.java, Intent()).setup().get().also {
            // the editor page has loaded: commands go to the page from now on
            val editor = it.binding.richEditor
            // Robolectric's WebView does not run the asset page, so its finished-load callback is
            // fired through the shadow's client; before that, lastEvaluatedJavascript would not
            // show the toolbar's commands.
            shadowOf(editor).webViewClient.onPageFinished(editor, "file:///android_asset/")
            ShadowLooper.idleMainLooper()
        }

    @Test
    fun alignmentButtonsRunTheirCommandAndExcludeEachOther() {
        val poster = open()
        val editor = shadowOf(poster.binding.richEditor)
        // Each click sends one RE.* call. lastEvaluatedJavascript keeps only the latest call, so
        // each assertion must follow its own click.
        poster.binding.leftAlignButton.performClick()
        assertEquals("RE.setJustifyLeft();", editor.lastEvaluatedJavascript)
        poster.binding.centerAlignButton.performClick()
        assertEquals("RE.setJustifyCenter();", editor.lastEvaluatedJavascript)
        // The alignment buttons are exclusive: checking center unchecks left.
        assertTrue(poster.binding.centerAlignButton.isChecked)
        assertFalse(poster.binding.leftAlignButton.isChecked)
        poster.binding.commandBold.performClick()
        assertEquals("RE.setBold();", editor.lastEvaluatedJavascript)
        poster.binding.undoButton.performClick()
        assertEquals("RE.undo();", editor.lastEvaluatedJavascript)
    }

    @Test
    fun attachButtonAsksForTheMediaThenOpensTheGalleryWhoseModeButtonPicksAnyFile() {
        // The media permissions are granted on the shadow application beforehand, so the check
        // after the picker's confirm finds them held.
        grant(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        loadTexts()
        val poster = open()
        poster.binding.fileButton.performClick()
        confirm(poster, EditorPermissionPicker.TAG)
        val gallery = poster.supportFragmentManager.findFragmentByTag("GalleryDialogFragment") as GalleryDialogFragment
        // Cancel, Album, Images and Files, each with its size and word
        assertEquals("", unusable(gallery.requireDialog().window!!.decorView).joinToString("\n"))
        gallery.requireView().findViewById<android.view.View>(R.id.btnMode)!!.performClick()
        ShadowLooper.idleMainLooper()
        val picker = shadowOf(poster).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("*/*", picker.type)
    }

    @Test
    fun galleryAlbumButtonOpensTheAttachmentSheet() {
        grant(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        loadTexts()
        val poster = open()
        poster.binding.fileButton.performClick()
        confirm(poster, EditorPermissionPicker.TAG)
        val gallery = poster.supportFragmentManager.findFragmentByTag("GalleryDialogFragment") as GalleryDialogFragment
        gallery.requireView().findViewById<android.view.View>(R.id.btnAlbum)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The sheet is looked up in the gallery's childFragmentManager, not the activity's,
        // because the gallery opens it.
        val sheet = gallery.childFragmentManager.findFragmentByTag("SelectAttachmentDialogFragment") as DialogFragment
        // Close, OK and the three tabs, each with its size and word
        assertEquals("", unusable(sheet.requireDialog().window!!.decorView).joinToString("\n"))
    }

    /** A photo of the device's picked in the gallery: its Cancel turns OK, readable on its button. */
    @Test
    fun galleryOkIsReadableOnceAPhotoIsPicked() {
        grant(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        loadTexts()
        // One image row, dock.jpg of 2048 bytes, is inserted into the shadow MediaStore, so the
        // gallery has a photo with a checkbox to pick.
        RuntimeEnvironment.getApplication().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.Images.Media.DISPLAY_NAME, "dock.jpg"); put(MediaStore.Images.Media.SIZE, 2048L) })
        val poster = open()
        poster.binding.fileButton.performClick()
        confirm(poster, EditorPermissionPicker.TAG)
        val gallery = poster.supportFragmentManager.findFragmentByTag("GalleryDialogFragment") as GalleryDialogFragment
        // A lambda rather than a value: the checkbox exists only once the gallery has loaded the
        // media, so it is looked up again on every call.
        val photo = { gallery.requireView().findViewById<android.view.View>(R.id.checkBox) }
        assertTrue(idleUntil { photo() != null })
        photo()!!.performClick()
        ShadowLooper.idleMainLooper()
        // The same btnCancel view is read after the pick, which is why its text is compared with
        // certainStr.
        val ok = gallery.requireView().findViewById<android.widget.TextView>(R.id.btnCancel)!!
        assertEquals(AppState.language.certainStr, ok.text.toString())
        // The cast fails unless the background is a GradientDrawable with a solid color list;
        // defaultColor is the fill the text is drawn on.
        val button = (ok.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        // 4.5:1 is the WCAG AA minimum contrast for normal-size text.
        assertTrue(ColorUtils.calculateContrast(ok.currentTextColor, button) >= 4.5)
    }

    @Test
    fun cameraPhotoIsAddedAsAnAttachmentWithItsUri() {
        grant(Manifest.permission.CAMERA)
        val poster = open()
        poster.binding.cameraButton.performClick()
        confirm(poster, OpenCameraPermissionPicker.TAG)
        val camera = shadowOf(poster).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // EXTRA_OUTPUT is the Uri handed to the camera to write into; the result below carries no
        // data, so the attachment can only have come from this Uri.
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // receiveResult pairs the result with the request by its intent and delivers RESULT_OK
        // with a null data intent.
        shadowOf(poster).receiveResult(camera.intent, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(photo.toString()), poster.binding.attachmentView.getData().map { it.filePath })
    }

    @Test
    fun toolbarPickersAndPagesOpenWithTheText() {
        // Two mails waiting in FOLDER_SENDING, one each for ann and bob. The preview must list
        // ann's and leave out bob's.
        MailDatabase.getInstance().mailDao().insertMails(
            MailEntity().apply { account = "ann@mail.example"; folderName = "FOLDER_SENDING"; subject = "Still waiting" },
            MailEntity().apply { account = "bob@mail.example"; folderName = "FOLDER_SENDING"; subject = "Not ann's" })
        val poster = open()
        poster.binding.richEditor.setHtml("<b>Hello</b>")
        poster.binding.previewButton.performClick()
        // The preview dialog is added through a fragment transaction after the click, so it is
        // polled for before its texts are read.
        assertTrue(idleUntil { poster.supportFragmentManager.findFragmentByTag("MailPreviewDialog") != null })
        val preview = texts((poster.supportFragmentManager.findFragmentByTag("MailPreviewDialog") as DialogFragment).requireDialog().window!!.decorView)
        assertTrue(preview.contains("Still waiting"))
        assertFalse(preview.contains("Not ann's"))
        // Each button maps to the fragment tag of the dialog it should show; the tag doubles as
        // the assertion message, so a failure names the entry.
        mapOf(poster.binding.translateButton to TranslatePicker.TAG, poster.binding.switchButton to "SwitchPickerDialog",
            poster.binding.multiActionButton to "MultiActionDialog", poster.binding.secondaryActionButton to "SecondaryActionPicker"
        ).forEach { (button, tag) ->
            button.performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(tag, (poster.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().isShowing)
        }
        poster.binding.templateButton.performClick()
        val template = shadowOf(poster).nextStartedActivity
        // The template page receives the editor's HTML exactly as set, under
        // ConstValues.KEY_MAIL_CONTENT.
        assertEquals("<b>Hello</b>", template.getStringExtra(ConstValues.KEY_MAIL_CONTENT))
        // Building PreviewActivity from that intent checks that it accepts the extras without
        // finishing at once.
        assertFalse(Robolectric.buildActivity(PreviewActivity::class.java, template).setup().get().isFinishing)
        poster.binding.editorButton.performClick()
        val editor = Robolectric.buildActivity(MailEditorActivity::class.java, shadowOf(poster).nextStartedActivity).setup().get()
        // MailEditorActivity's content view has the RichEditor as its first child, and that editor
        // must start with the compose screen's HTML.
        assertEquals("<b>Hello</b>", (editor.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as RichEditor).html)
    }

    private fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /** The permission picker's confirm button. */
    private fun confirm(poster: PosterActivity, tag: String) {
        // The picker is shown through a fragment transaction, so the looper is idled before the
        // tag lookup and again after the click, letting the next screen open.
        ShadowLooper.idleMainLooper()
        val picker = poster.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        (picker.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Collects depth-first every TextView's text, including buttons, which are TextViews. Views
     * that are neither a TextView nor a group add nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun emojiPickedIsAppendedToTheText() {
        val poster = open()
        poster.binding.richEditor.setHtml("Hi ")
        poster.binding.emojiButton.performClick()
        ShadowLooper.idleMainLooper()
        val picker = poster.supportFragmentManager.findFragmentByTag("EmojiPickerDialog") as EmojiPickerDialog
        val grid = gridOf(picker.requireDialog().window!!.decorView)!!
        // performItemClick with a null view, position 0 and id 0 picks the grid's first entry.
        grid.performItemClick(null, 0, 0)
        ShadowLooper.idleMainLooper()
        // The pick is appended after the existing "Hi ", not put in its place.
        assertEquals("Hi \uD83D\uDE00", poster.binding.richEditor.html)
        // Picking also dismisses the dialog, so the fragment is no longer added.
        assertFalse(picker.isAdded)
    }

    /**
     * Returns the first GridView found depth-first, or null when the tree has none.
     */
    private fun gridOf(view: android.view.View): android.widget.GridView? = when (view) {
        is android.widget.GridView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { gridOf(view.getChildAt(it)) }
        else -> null
    }
}
