/*
 * Implements three callbacks on one holder object, and each casts that holder to the type it
 * needs. A permission result launches the camera for PickImageActivity, a bold toggle runs a
 * script in PosterActivity's rich editor, and an integer result fills BindPhoneFragment's country
 * code. The holder must be the matching type for whichever callback is used, or the cast throws.
 */
package com.game.mail.models.pick.image

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.register.fragment.BindPhoneFragment
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import app.mail.core.AppState
import editor.StrikeToggleListener
import permission.PermissionCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class PermissionCallbackAdapter(private val holder: Any) : PermissionCallback, StrikeToggleListener, ActivityResultCallback<Any?> {
    override fun onResult(result: ArrayList<String>, isSuccess: Boolean) {
        val activity = holder as PickImageActivity
        if (isSuccess) {

            val cameraIntent = Intent()
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE)

            val format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
            val ext = MailUtils.getCompressFormat(".jpg")
            // cameraFileName must be assigned before cameraOutputUri is read below, because its
            // lazy initializer uses this name; e.g. format name "png" gives
            // CROP_<yyyyMMdd_HHmmss>.png.
            activity.cameraFileName = "CROP_" + format.format(Date()) + "." + ext.toString().lowercase(Locale.getDefault())

            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraOutputUri)

            // The photo is written to cameraOutputUri, and CameraResultCallback handles the
            // outcome.
            activity.cameraLauncher.launch(cameraIntent)
        } else {
            UiUtils.showToast(AppState.language.getPhoneJurisdictionTipStr())
        }
    }

    override fun onCancel() {
    }

    override fun onCheckedChanged(isBoldToggled: Boolean) {
        val posterActivity = holder as PosterActivity
        posterActivity.binding.richEditor.exec("javascript:RE.setBold();")
    }

    override fun onActivityResult(result: Any?) {
        val fragment = holder as BindPhoneFragment
        val intValue = result as Int
        // Only a positive code is shown, prefixed with '+', so 86 becomes "+86"; zero or a
        // negative value leaves the field unchanged.
        if (intValue > 0) {
            val binding = fragment.binding
            binding.tvCountryCode.setText("+$intValue")
        }
    }
}
