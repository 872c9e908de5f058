/*
 * Returns the stored Long for the current wallet, or 0 when unset, typed as Any?.
 */
package com.game.mail.models.wallet.home

import com.game.mail.utils.PreferenceStore

object CurrentWalletAddressProvider : () -> Any? {

    override fun invoke(): Any? {
        return PreferenceStore.getLong("CURRENT_WALLET_ADDRESS", 0L)
    }
}
