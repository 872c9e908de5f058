package com.game.mail.dialog

import android.content.Context
import android.graphics.Bitmap
import com.game.mail.extension.launchCoroutine
import com.game.mail.utils.UiUtils
import java.util.ArrayList
import kotlinx.coroutines.z0_2
import app.mail.core.AppState
import permission.PermissionCallback

/**
 * Saves the bitmap only when every requested permission is granted.
 */
class SaveImagePermissionCallback(
    val context: Context,
    val bitmap: Bitmap,
) : PermissionCallback {
    override fun onPermissionResult(permissions: ArrayList<String>, allGranted: Boolean) {
        if (allGranted) {
            launchCoroutine(z0_2.a) {
                SaveBitmapCoroutine(bitmap, context)
            }
        } else {
            // Any denied permission skips the save and shows a toast instead.
            UiUtils.showToast(AppState.language.readExternalStorageStr)
        }
    }

    /**
     * Cancelling does nothing: no save and no toast.
     */
    override fun onPermissionCancel() {
    }
}
