/*
 * Responds to a wallet item click by having the home fragment show a new WalletDetailFragment.
 */
package com.game.mail.models.wallet.home

import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.WalletDetailFragment
import com.game.mail.models.wallet.db.entity.WalletView

class ItemClickHandler(
    private val context: WalletHomeFragment
) : Function1<WalletView, Unit>
{
    override fun invoke(walletView: WalletView) {
        context.showFragment(WalletDetailFragment())
    }
}
