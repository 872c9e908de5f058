/*
 * Forwards a card click to the pager adapter's onWalletClick, looking the wallet up by position at
 * click time.
 */
package com.game.mail.models.wallet.home

import android.view.View

class WalletCardClickListener(
    private val pagerAdapter: WalletPagerAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val wallet = pagerAdapter.wallets[position]
        pagerAdapter.onWalletClick(wallet)
    }
}
