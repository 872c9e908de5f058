/*
 * Tapping a recent-transfer entry closes the history dialog and opens TransferFragment, passing
 * the entry's to field as BUNDLE_ADDRESS.
 */
package com.game.mail.models.wallet.home

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.game.mail.models.wallet.transfer.TransferFragment
import com.game.mail.models.wallet.db.entity.TransferHistoryEntity

class TransferHistoryClickHandler(
    private val parentDialog: AlertDialog,
    private val owner: WalletHomeFragment
) : (TransferHistoryEntity) -> Unit {

    override fun invoke(entity: TransferHistoryEntity) {
        parentDialog.dismiss()

        // The past transfer's to address is reused, so a repeat send goes to the same recipient.
        val address = entity.to

        val bundle = Bundle().apply {
            putString("BUNDLE_ADDRESS", address)
        }

        owner.pushFragment(TransferFragment::class.java, bundle)
    }
}
