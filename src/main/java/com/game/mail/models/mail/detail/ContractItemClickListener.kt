/*
 * Click listener whose kind decides what host and args are. Kind 0 treats them as a
 * MailDetailFragment and a MailEntity and opens a poster screen. Any other kind treats them as a
 * list view holder and a CoinSelectAdapter and reports the tapped item. A listener built with the
 * wrong pairing fails at the casts.
 */
package com.game.mail.models.mail.detail

import viewholder.BindingViewHolder
import android.view.View
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.wallet.db.entity.WalletContractView
import com.game.mail.models.wallet.transfer.CoinSelectAdapter
import com.game.mail.room.entity.MailEntity
import app.mail.core.FolderNames

class ContractItemClickListener(
    private val kind: Int, private val host: Any, private val args: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = host as MailDetailFragment
                val mailEntity = args as MailEntity
                // A mail in FolderNames.names[1] launches PosterActivity with the fragment's
                // mailInfo; a mail in any other folder goes through fragment.openPoster(true).
                if (mailEntity.folderName == FolderNames.names[1]) {
                    val context = fragment.requireContext()
                    fragment.startActivity(PosterActivity.newIntent(context, fragment.mailInfo))
                } else {
                    fragment.openPoster(true)
                }
            }
            else -> {
                val holder = host as BindingViewHolder<*>
                val adapter = args as CoinSelectAdapter
                // absoluteAdapterPosition indexes adapter.data directly, so the holder must be
                // bound to this adapter's list when the click arrives.
                val position = holder.absoluteAdapterPosition
                val item: WalletContractView = adapter.data[position]
                // Tapping the already-selected balance fires no callback, so clickListener only sees
                // changes.
                if (item.contractBalanceEntity.contractBalanceId != adapter.currentId) {
                    adapter.clickListener.invoke(item)
                }
            }
        }
    }
}
