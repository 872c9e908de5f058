/*
 * Inflates one coin-selection row binding, passed as a function object to createViewHolderFactory
 * so CoinSelectAdapter builds each holder from this layout.
 */
package com.game.mail.models.wallet.transfer

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemWalletSelectCoinBinding

internal object WalletSelectCoinInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemWalletSelectCoinBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
        ItemWalletSelectCoinBinding.inflate(inflater, parent, attach)
}
