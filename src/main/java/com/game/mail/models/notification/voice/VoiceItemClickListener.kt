/*
 * One click listener is shared by several lists. It chooses its behaviour by type and casts target
 * and extra to the objects that branch needs, so a wrong pairing fails with a ClassCastException
 * when clicked. The argument order differs by branch: types 1 and 2 take the view holder as target
 * and the adapter as extra, while type 3 and the fallback take the adapter first.
 */
package com.game.mail.models.notification.voice

import android.view.View
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.register.fragment.pay.PaymentPriceAdapter
import com.game.mail.models.sign.SignAccountAdapter
import com.game.mail.models.user.AppAdapter
import com.game.mail.models.wallet.home.WalletListAdapter
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import app.mail.core.AccountSession
import app.mail.core.AppState
import viewholder.BindingViewHolder

class VoiceItemClickListener(val type: Int, val target: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // Clears the voice list's selection and moves the check to the default row. The
            // previously selected row is redrawn so its check disappears.
            0 -> {
                val adapter = target as VoiceAdapter
                val activity = extra as VoiceManagerActivity
                val previousSelected = adapter.selectedPosition
                adapter.selectedPosition = -1
                adapter.notifyItemChanged(previousSelected)
                activity.binding.layoutDefault.ivCheck.setVisibleOrGone(true)
            }

            1 -> {
                val viewHolder = target as BindingViewHolder<*>
                val adapter = extra as PaymentPriceAdapter
                val position = viewHolder.bindingAdapterPosition
                val method = adapter.payments[position]
                // In VIP mode, entries whose id is not above the account's current vipId are
                // ignored, and vipId counts as 0 when there is no account entity. For example,
                // with vipId 3, ids 2 and 3 do nothing while id 4 can be selected.
                if (adapter.isVipMode && method.id <= (AccountSession.currentAccount.mailAccountEntity?.vipId ?: 0)) return
                val oldPosition = adapter.selectedPosition
                // Tapping the row that is already selected does nothing. Otherwise both the old
                // row and the new row are redrawn.
                if (oldPosition == position) return
                adapter.selectedPosition = position
                adapter.notifyItemChanged(oldPosition)
                adapter.notifyItemChanged(position)
            }

            2 -> {
                val viewHolder = target as BindingViewHolder<*>
                val adapter = extra as SignAccountAdapter
                val position = viewHolder.bindingAdapterPosition
                val accountEntity = adapter.dataList[position].accountEntity
                adapter.onEditClick.invoke(position, accountEntity)
            }

            3 -> {
                val adapter = target as AppAdapter
                val viewHolder = extra as BindingViewHolder<*>
                // This branch uses the absolute adapter position, while branches 1 and 2 use the
                // binding adapter position.
                val position = viewHolder.absoluteAdapterPosition
                val app = adapter.apps[position]
                adapter.onAppClick.invoke(app)
            }

            else -> {
                // Every type other than 0 to 3 lands here and copies the wallet's address to the
                // clipboard. The toast text depends on whether the copy succeeded.
                val adapter = target as WalletListAdapter
                val viewHolder = extra as BindingViewHolder<*>
                val list = adapter.wallets
                // Returns early on an empty list instead of indexing into it.
                if (list.isEmpty()) return
                val wallet = list[viewHolder.absoluteAdapterPosition]
                UiUtils.showToast(if (MailUtils.copyToClipboard(view.context, wallet.walletEntity.address)) {
                    AppState.language.copySuccessStr
                } else {
                    AppState.language.copyFailureStr
                })
            }
        }
    }
}
