/*
 * Click listener that handles taps in four unrelated places, chosen by kind. Kind 0 opens the
 * poster from a mail detail. Kinds 1 and 2 pass the tapped item of a PickAlbumAdapter or
 * WalletAssetsAdapter to its callback. Any other kind moves a ChainAdapter's selection. The roles
 * of host and entity swap between kinds, so each listener must be built with the pairing its kind
 * expects.
 */
package com.game.mail.models.mail.detail

import viewholder.BindingViewHolder
import android.view.View
import com.game.mail.models.pick.PickAlbumAdapter
import com.game.mail.models.wallet.WalletAssetsAdapter
import com.game.mail.models.wallet.home.ChainAdapter
import com.game.mail.room.entity.MailEntity
import app.mail.core.FolderNames

class DetailItemClickListener(
    private val kind: Int, private val host: Any, private val entity: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = host as MailDetailFragment
                val mailEntity = entity as MailEntity
                val folderName = mailEntity.folderName
                val folders: List<String> = FolderNames.names
                if (folderName == folders[1]) {
                    fragment.openPoster(true)
                } else {
                    fragment.openPoster(isForward = true)
                }
            }
            1 -> {
                val adapter = host as PickAlbumAdapter
                val holder = entity as BindingViewHolder<*>
                // Each PickAlbumAdapter item is a pair; only its first part reaches onSelected.
                val item = adapter.items[holder.absoluteAdapterPosition].first
                adapter.onSelected(item)
            }
            2 -> {
                val adapter = host as WalletAssetsAdapter
                val holder = entity as BindingViewHolder<*>
                val item = adapter.items[holder.absoluteAdapterPosition]
                @Suppress("UNCHECKED_CAST")
                (adapter.onItemClick as (Any?) -> Unit).invoke(item)
            }
            else -> {
                val holder = host as BindingViewHolder<*>
                val adapter = entity as ChainAdapter
                val position = holder.absoluteAdapterPosition
                val oldPosition = adapter.selectedPosition
                // Tapping the chain that is already selected does nothing. Otherwise the old and
                // new rows are both redrawn before onChainSelected fires; for example, moving the
                // selection from 2 to 5 notifies rows 2 and 5.
                if (oldPosition != position) {
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(oldPosition)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    val chain = adapter.chains[position]
                    val assets = adapter.walletsByChain[chain.chainId]
                    // A chain without an entry in walletsByChain receives an empty list, never null.
                    adapter.onChainSelected.invoke(chain, assets ?: emptyList())
                }
            }
        }
    }
}
