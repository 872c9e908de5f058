/*
 * Saves the bitmap on the IO dispatcher as address_<millis>.jpg under "Wallet", then emits the Uri
 * that BitmapSaver returns, null included, to the LiveData.
 */
package com.game.mail.models.wallet

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveDataScope
import com.game.mail.utils.BitmapSaver
import com.game.mail.utils.MailUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveDataScope<Uri?>.saveBitmap(bitmap: Bitmap) {
    var uri = withContext(Dispatchers.IO) {
        BitmapSaver.saveBitmap(bitmap, MailUtils.getAppContext(), "address_${System.currentTimeMillis()}.jpg", "Wallet")
    }
    emit(uri)
}
