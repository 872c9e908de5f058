/*
 * Builds the view binding for a wallet-list row by hand, following the pattern of a generated
 * inflate method, and is passed as a plain function to createViewHolderFactory. It inflates
 * without attaching, adds the root to the parent only when asked, then looks up four required
 * children in a fixed order and fails on the first one that is missing.
 */
package com.game.mail.models.wallet.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.game.mail.R
import com.game.mail.databinding.ItemWalletHomeDialogAddressBinding

object AddressItemBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemWalletHomeDialogAddressBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemWalletHomeDialogAddressBinding {
        // Inflating with attachToRoot false keeps rootView as the returned view; attaching, when
        // requested, is done separately on the next lines.
        val rootView = inflater.inflate(R.layout.item_wallet_home_dialog_address, parent, false)
        if (attachToParent) {
            parent.addView(rootView)
        }

        // resourceId always holds the last id tried, so if, say, ivSelect is found but tvAddWallet
        // is not, the exception message names tvAddWallet.
        var resourceId = R.id.ivSelect
        val ivSelect = ViewBindings.findChildViewById<ImageView>(rootView, resourceId)
        if (ivSelect != null) {
            resourceId = R.id.tvAddWallet
            val tvAddWallet = ViewBindings.findChildViewById<TextView>(rootView, resourceId)
            if (tvAddWallet != null) {
                resourceId = R.id.tvAddress
                val tvAddress = ViewBindings.findChildViewById<TextView>(rootView, resourceId)
                if (tvAddress != null) {
                    resourceId = R.id.tvName
                    val tvName = ViewBindings.findChildViewById<TextView>(rootView, resourceId)
                    if (tvName != null) {
                        // The cast assumes the layout root is a ConstraintLayout.
                        return ItemWalletHomeDialogAddressBinding(
                            rootView as ConstraintLayout,
                            ivSelect,
                            tvAddWallet,
                            tvAddress,
                            tvName
                        )
                    }
                }
            }
        }

        // 处理资源未找到的情况
        val resourceName: String = rootView.resources.getResourceName(resourceId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
