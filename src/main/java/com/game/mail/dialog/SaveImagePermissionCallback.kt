/*
 * Handles the result of a permission request for saving a bitmap. When every permission is
 * granted, the bitmap is saved on a GlobalScope coroutine; otherwise, a permission toast is shown.
 * Cancelling does nothing.
 */
package com.game.mail.dialog

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.launch
import com.game.mail.utils.UiUtils
import java.util.ArrayList
import kotlinx.coroutines.GlobalScope
import app.mail.core.AppState
import permission.PermissionCallback

class SaveImagePermissionCallback(
    val context: Context,
    val bitmap: Bitmap,
) : PermissionCallback {
    override fun onResult(permissions: ArrayList<String>, allGranted: Boolean) {
        if (allGranted) {
            // GlobalScope is not bound to any screen, so the save keeps running even if the screen
            // closes.
            GlobalScope.launch {
                SaveBitmapCoroutine(bitmap, context).invoke()
            }
        } else {
            UiUtils.showToast(AppState.language.readExternalStorageStr)
        }
    }

    override fun onCancel() {
    }
}
