/*
 * Opens the more-operations dialog for a tapped chain, titled with its name, with detail and edit
 * actions.
 */
package com.game.mail.models.wallet.home

import androidx.appcompat.app.AlertDialog
import com.game.mail.dialog.MailDialogs
import com.game.mail.models.wallet.db.entity.ChainEntity

class ChainItemClickHandler(private val owner: WalletHomeFragment) :
    (AlertDialog, ChainEntity) -> Unit {

    override fun invoke(dialog: AlertDialog, chain: ChainEntity) {
        val context = owner.requireContext()

        // Both actions get the calling dialog as their parent, so choosing either one closes it
        // too.
        MailDialogs.showMoreOperationsDialog(
            context,
            chain.name,
            ChainDetailAction(dialog, chain, owner),
            ChainEditAction(dialog, chain, owner)
        )
    }
}
