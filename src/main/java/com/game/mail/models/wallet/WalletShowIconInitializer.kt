/*
 * Passes false to visibleOrGone, then sets a ViewClickHandler with code 11, the current language's
 * back string as the content description, and a settings image.
 */
package com.game.mail.models.wallet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import app.mail.core.AppState
import app.ui.click.ViewClickHandler
import com.game.mail.R
import com.game.mail.databinding.ActivityWalletBinding
import com.game.mail.extension.visibleOrGone

class WalletShowIconInitializer(private val activity: WalletActivity) : (ImageView) -> Unit {
    override fun invoke(iv: ImageView) {
        // The icon is shown, with its listener (back to the page below), word and image.
        iv.visibleOrGone(false)
        iv.setOnClickListener(ViewClickHandler(activity, 11))
        // The string is read once, so a later language change does not update it.
        iv.contentDescription = AppState.language.backStr

        val backgroundColor = (activity.binding as ActivityWalletBinding).titleBar.background as? ColorDrawable
        // A white ColorDrawable gives ic_setting; any other case gives ic_setting_white.
        val transparent = backgroundColor?.color == Color.WHITE
        iv.setImageResource(if (transparent) R.drawable.ic_setting else R.drawable.ic_setting_white)
    }
}
