/*
 * Holds one bitmap and a context so that a coroutine can store the image under a name built from
 * the current account and then tell the user the outcome.
 */
package com.game.mail.dialog

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.mail.core.AccountSession
import app.mail.core.AppState
import com.game.mail.utils.BitmapSaver
import com.game.mail.utils.UiUtils
import text.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveBitmapCoroutine(bitmap: Bitmap, context: Context) {
    private val context: Context
    private val bitmap: Bitmap

    // Saves the bitmap to the gallery off the main thread and reports the result to the user.
    suspend operator fun invoke() {
        val saveToAlbum: Uri? = withContext(Dispatchers.IO) {
            // The name is share_ plus the formatted account plus .jpg, so repeated saves for the
            // same account reuse one name.
            val fileName = "share_" + StringUtils.formatAccount(AccountSession.getCurrentAccount().accountEntity.account) + ".jpg"
            BitmapSaver.saveBitmap(bitmap, context, fileName, "GameMail")
        }
        // A null Uri from the saver is the only failure signal. After withContext returns, the
        // toast runs on the caller's dispatcher.
        UiUtils.showToast(if ((saveToAlbum != null)) AppState.language.saveSuccessTipStr else AppState.language.saveFailTipStr)
    }

    init {
        this.context = context
        this.bitmap = bitmap
    }
}
