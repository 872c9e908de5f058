/*
 * A click action, usable as a ContextClickableSpan callback, that opens a fixed web address with
 * whatever activity handles ACTION_VIEW. When no activity resolves, it shows a localized failure
 * toast instead.
 */
package com.game.mail.models.upgrade

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.game.mail.utils.UiUtils
import app.mail.core.AppState

class OpenUrlAction : (View, Context) -> Unit {
    private val url: String = "https://app.example"
    override fun invoke(view: View, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url);
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            UiUtils.showToast(AppState.language.getOperatingFailStr())
        }
    }
}
