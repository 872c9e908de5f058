/*
 * Handles the camera app's result: on success it sends the photo at cameraOutputUri to cropImage,
 * otherwise it removes the entry made for it.
 */
package com.game.mail.models.pick.image

import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.game.mail.utils.MailUtils
import java.util.Locale

internal class CameraResultCallback(private val activity: PickImageActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        if (resultCode == Activity.RESULT_OK) {
            val value: Uri = activity.cameraOutputUri
            val cameraFileName = activity.cameraFileName
            // The crop output format is this name's compress format, lowercased; cameraFileName
            // was assigned before the camera was launched.
            val ext = MailUtils.getCompressFormat(cameraFileName)
            activity.cropImage(value, ext.toString().lowercase(Locale.getDefault()))
        } else {
            // 删除这个空的文件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Only on Android 10 and up, where cameraOutputUri is a MediaStore row inserted
                // before the launch.
                activity.contentResolver.delete(activity.cameraOutputUri, null, null)
            }
        }
    }
}
