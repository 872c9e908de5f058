/*
 * Makes the icon visible and gives it a SecondaryActionClickListener with code 7. Its close image
 * follows the title bar's background colour.
 */
package com.game.mail.models.wallet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.game.mail.R
import com.game.mail.databinding.ActivityWalletBinding
import com.game.mail.extension.visibleOrGone
import com.game.mail.models.account.setting.SecondaryActionClickListener

class WalletHideIconInitializer(private val activity: WalletActivity) : (ImageView) -> Unit {
    override fun invoke(iv: ImageView) {
        iv.visibleOrGone(true)
        iv.setOnClickListener(SecondaryActionClickListener(activity, 7))

        val backgroundColor = (activity.binding as ActivityWalletBinding).titleBar.background as? ColorDrawable
        // Only a ColorDrawable exactly equal to Color.WHITE picks ic_chatting_close. Other
        // colours, other drawables or no background pick ic_chatting_close_white.
        val transparent = backgroundColor?.color == Color.WHITE
        iv.setImageResource(if (transparent) R.drawable.ic_chatting_close else R.drawable.ic_chatting_close_white)
    }
}
