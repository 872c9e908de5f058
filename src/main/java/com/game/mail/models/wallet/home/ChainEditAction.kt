/*
 * Closes both dialogs and builds the same bundle as ChainDetailAction, but pushes
 * ImportEntranceFragment; the target fragment class is the only difference between the two.
 */
package com.game.mail.models.wallet.home

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.game.mail.models.wallet.ImportEntranceFragment
import com.game.mail.models.wallet.db.entity.ChainEntity

class ChainEditAction(
    private val parentDialog: AlertDialog,
    private val chain: ChainEntity,
    private val owner: WalletHomeFragment
) : (AlertDialog) -> Unit {

    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        parentDialog.dismiss()

        val args = Bundle().apply {
            // The chain goes in as a Parcelable, so ChainEntity has to stay Parcelable for this
            // bundle.
            putParcelable("BUNDLE_CHAIN_NAME", chain)
            putString("BUNDLE_TASK_NAME", "")
        }
        owner.pushFragment(ImportEntranceFragment::class.java, args)
    }
}
