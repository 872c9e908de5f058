/*
 * Wraps ItemWalletAddCoinBinding.inflate as a function value, taking inflater, parent and attach
 * flag, which CoinAdapter passes to createViewHolderFactory.
 */
package com.game.mail.models.wallet.coin

import android.view.LayoutInflater
import android.view.ViewGroup
import com.game.mail.databinding.ItemWalletAddCoinBinding

object ItemWalletAddCoinInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemWalletAddCoinBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemWalletAddCoinBinding {
        return ItemWalletAddCoinBinding.inflate(inflater, parent, attachToParent)
    }
}
