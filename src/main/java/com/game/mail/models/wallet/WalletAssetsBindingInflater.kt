/*
 * Inflates the wallet assets list item and wraps it in its view binding, usable wherever a
 * three-argument inflate function is expected.
 */
package com.game.mail.models.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.game.mail.R
import databinding.ItemWalletAssetsBinding

object WalletAssetsBindingInflater :
    Function3<LayoutInflater, ViewGroup, Boolean, ItemWalletAssetsBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemWalletAssetsBinding {
        // Inflating without attaching returns the item's own root view, which is what bind needs;
        // attaching is then done by hand.
        val v = inflater.inflate(R.layout.item_wallet_assets, parent, false)
        if (attachToParent) parent.addView(v)
        return ItemWalletAssetsBinding.bind(v)
    }
}
