/*
 * Handles a wallet card's show-balance checkbox. It swaps the balance text between the value
 * cached in the view's tag and a mask, then stores the choice on the wallet and reports it through
 * the pager adapter's callback.
 */
package com.game.mail.models.wallet.home

import android.widget.CompoundButton
import android.widget.TextView

class BalanceToggleListener(
    private val balanceText: TextView?,
    private val pagerAdapter: WalletPagerAdapter,
    private val position: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        balanceText?.let {
            // When no tag is set, an empty string is shown.
            it.text = if (isChecked) it.tag?.toString() ?: DEFAULT_BALANCE_VALUE else HIDDEN_BALANCE_PLACEHOLDER
        }

        val wallet = pagerAdapter.wallets[position]
        wallet.walletEntity.showBalance = isChecked
        pagerAdapter.onBalanceToggle(wallet, isChecked)
    }

    companion object {
        private const val DEFAULT_BALANCE_VALUE = ""
        private const val HIDDEN_BALANCE_PLACEHOLDER = "****"
    }
}
