/*
 * Fills the transfer-history dialog's list with the loaded history, holding the dialog only
 * weakly.
 */
package com.game.mail.models.wallet.home

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.models.wallet.db.entity.TransferHistoryEntity
import java.lang.ref.WeakReference

class WalletListUpdater(private val weakReference: WeakReference<AlertDialog>) :
    (List<TransferHistoryEntity>) -> Unit {

    override fun invoke(historyList: List<TransferHistoryEntity>) {
        val targetDialog = weakReference.get()
        val recyclerView = targetDialog?.findViewById<RecyclerView>(R.id.recycler_view)

        (recyclerView?.adapter as? TransferHistoryAdapter)?.let { adapter ->
            adapter.items.clear()
            adapter.items.addAll(historyList)
            adapter.notifyDataSetChanged()
        }
    }
}
