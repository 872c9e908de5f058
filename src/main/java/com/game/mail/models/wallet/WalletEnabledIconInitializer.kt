/*
 * Enables the scan icon and gives it a DialogClickListener with code 9. It uses ic_scan when the
 * title bar has a white ColorDrawable background, otherwise ic_scan_.
 */
package com.game.mail.models.wallet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.game.mail.R
import com.game.mail.databinding.ActivityWalletBinding
import com.game.mail.dialogfragment.DialogClickListener

class WalletEnabledIconInitializer(private val activity: WalletActivity) : (ImageView) -> Unit {
    override fun invoke(iv: ImageView) {
        iv.isEnabled = true
        iv.setOnClickListener(DialogClickListener(activity, 9))

        val backgroundColor = (activity.binding as ActivityWalletBinding).titleBar.background as? ColorDrawable
        // Any other drawable type makes the cast null, which never equals WHITE.
        val transparent = backgroundColor?.color == Color.WHITE
        iv.setImageResource(
                if (transparent) R.mipmap.ic_scan else R.mipmap.ic_scan_)
    }
}
