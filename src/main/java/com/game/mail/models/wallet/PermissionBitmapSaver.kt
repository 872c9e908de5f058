/*
 * Permission callback that saves the bitmap through the wallet collection fragment, passing the
 * share-dialog flag, only when all permissions are granted. Otherwise it shows the
 * storage-permission toast.
 */
package com.game.mail.models.wallet

import android.graphics.Bitmap
import app.mail.core.AppState
import com.game.mail.utils.UiUtils
import permission.PermissionCallback
import java.util.ArrayList

class PermissionBitmapSaver(val walletCollectionFragment: WalletCollectionFragment, val viewConversionBitmap: Bitmap, val showShareDialog: Boolean): PermissionCallback {
    override fun onResult(permissions: ArrayList<String>, allGranted: Boolean) {
        if (allGranted) {
            walletCollectionFragment.saveBitmap(viewConversionBitmap, showShareDialog)
            return
        }
        UiUtils.showToast(AppState.language.readExternalStorageStr)
    }

    override fun onCancel() {
    }
}
