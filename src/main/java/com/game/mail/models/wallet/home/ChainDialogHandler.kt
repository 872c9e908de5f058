/*
 * Opens the wallet list dialog with the chain and wallet maps it receives, then fills the dialog's
 * wallet list, chain list and title for one chain. That chain is the current wallet's chain, or
 * else the first entry of the chain map. Its id selects which wallets the wallet list shows and
 * which chain row is highlighted.
 */
package com.game.mail.models.wallet.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.dialog.MailDialogs
import com.game.mail.models.wallet.db.entity.ChainEntity
import com.game.mail.models.wallet.db.entity.WalletView

class ChainDialogHandler(private val owner: WalletHomeFragment) :
    Function1<Pair<Map<Long, ChainEntity>, Map<Long, List<WalletView>>>, Unit> {

    override fun invoke(pair: Pair<Map<Long, ChainEntity>, Map<Long, List<WalletView>>>) {
        val viewModel = owner.viewModel
        val walletEntity = viewModel.currentWallet.value

        val context = owner.requireContext()
        val showWalletListDialog = MailDialogs.showWalletListDialog(
            context,
            WalletSelectAction(owner),
            ChainItemClickHandler(owner)
        )

        // Falls back to the first chain when no wallet is selected
        val chainEntity = walletEntity?.chainEntity ?: pair.first.values.first()

        showWalletListDialog.findViewById<RecyclerView>(
            2131297125
        )?.also {
            ((it?.adapter) as? WalletListAdapter)?.setWallets(pair.second[chainEntity.chainId] ?: emptyList())
        }

        showWalletListDialog.findViewById<RecyclerView>(
            2131297127
        ).also {
            ((it?.adapter) as? ChainAdapter)?.updateChains(pair.first, pair.second, chainEntity.chainId)
        }

        showWalletListDialog.findViewById<TextView>(2131297472)?.also {
            it.text = chainEntity.name
        }
    }
}
