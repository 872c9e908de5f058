/*
 * Receives a pair of chain and wallet maps, shows the wallet-list dialog for the browser fragment,
 * and fills that dialog's wallet list, chain list and title for one selected chain. Picking a
 * wallet stores its id in PreferenceStore and asks the view model to reload the current wallet.
 * The per-chain menu opens a second dialog whose two options close both dialogs and push the
 * create or import screen with the chain and an add-account task.
 */
package com.game.mail.models.wallet.browser

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.dialog.MailDialogs
import com.game.mail.models.wallet.ImportEntranceFragment
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.WalletCreateFragment
import com.game.mail.models.wallet.db.entity.ChainEntity
import com.game.mail.models.wallet.db.entity.WalletView
import com.game.mail.models.wallet.home.ChainAdapter
import com.game.mail.models.wallet.home.WalletListAdapter
import com.game.mail.utils.PreferenceStore

class ChainDialogUpdater(private val fragment: Web3BrowserFragment):(Pair<*, *>)->Unit {
    override fun invoke(pair: Pair<*, *>) {
        // Read once, before the dialog is built; it decides which chain the dialog opens on.
        val selectedWallet = fragment.viewModel.currentWallet.value
        val context = fragment.requireContext()
        // Only the Map type is checked at runtime, not its key and value types, so wrong element
        // types fail later where the entries are used.
        val chainMap = pair.first as Map<Long, ChainEntity>
        val walletMap = pair.second as Map<Long, List<WalletView>>
        val dialog = MailDialogs.showWalletListDialog(
            context,
            { dialog, wallet ->
                dialog.dismiss()
                PreferenceStore.put(
                    "CURRENT_WALLET_ADDRESS", wallet.walletEntity.walletId
                )
                fragment.viewModel.initCurrentWallet()
            },
            { dialog, chain ->
                val context = fragment.requireContext()
                MailDialogs.showMoreOperationsDialog(context, chain.name, { it.dismiss(); dialog.dismiss(); fragment.pushFragment(WalletCreateFragment::class.java, Bundle().apply {
                    putParcelable("BUNDLE_CHAIN_NAME", chain)
                    putString("BUNDLE_TASK_NAME", "ADD_ACCOUNT_TASK_NAME")
                }, task = "ADD_ACCOUNT_TASK_NAME") }, { it.dismiss(); dialog.dismiss(); fragment.pushFragment(ImportEntranceFragment::class.java, Bundle().apply {
                    putParcelable("BUNDLE_CHAIN_NAME", chain)
                    putString("BUNDLE_TASK_NAME", "ADD_ACCOUNT_TASK_NAME")
                }, task = "ADD_ACCOUNT_TASK_NAME") })
            },
        )
        // Falls back to the first chain in the map when no wallet is selected; with an empty map
        // and no wallet, first() throws NoSuchElementException.
        val selectedChain = selectedWallet?.chainEntity ?: chainMap.values.first()
        // Each of these lookups is skipped when the view is absent or its adapter is not of the
        // expected type.
        dialog.findViewById<RecyclerView>(R.id.walletListView)?.let { rv ->
            val adapter = rv.adapter as? WalletListAdapter ?: return@let
            // A chain with no entry in walletMap shows an empty list.
            val wallets = walletMap[selectedChain.chainId]
            adapter.setWallets(wallets ?: emptyList<WalletView>())
        }
        dialog.findViewById<RecyclerView>(R.id.rv_chain)?.let { rv ->
            val adapter = rv.adapter as? ChainAdapter ?: return@let
            adapter.updateChains(chainMap, walletMap, selectedChain.chainId)
        }
        dialog.findViewById<TextView>(R.id.walletTitle)?.let { it.text = selectedChain.name }
    }


}
