/*
 * Each click runs one branch chosen by action, and target and extra are cast to the types that
 * branch expects, so a mismatched pair fails with ClassCastException only when the view is
 * clicked. Action 0 closes a dialog and reports false to a callback. Action 1 moves the single
 * selection in a color palette, and action 2 forwards a friend row's poke. Action 3 and every
 * other value copy a wallet address to the clipboard and show a success or failure toast.
 */
package com.game.mail.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.models.avatar.ColorPaletteAdapter
import com.game.mail.models.niefantuan.friend.FriendPagingAdapter
import com.game.mail.models.wallet.WalletDetailFragment
import com.game.mail.models.wallet.db.entity.WalletEntity
import com.game.mail.models.wallet.db.entity.WalletView
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import app.mail.core.AppState
import viewholder.BindingViewHolder

class CopyClickListener(
    val action: Int,
    val target: Any,
    val extra: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val listener = target as (Boolean) -> Unit
                (extra as AlertDialog).dismiss()
                listener.invoke(false)
            }
            1 -> {
                val holder = target as BindingViewHolder<*>
                val adapter = extra as ColorPaletteAdapter
                val position = holder.bindingAdapterPosition
                // NO_POSITION means the holder is not bound to a position right now, for example
                // while its row is being removed, so the click is dropped.
                if (position == RecyclerView.NO_POSITION) return
                val previous = adapter.selectedPosition
                if (previous != position) {
                    adapter.selectedPosition = position
                    // Both rows are rebound so the old one draws as unselected and the new one as
                    // selected: moving from 2 to 5 notifies row 2, then row 5.
                    adapter.notifyItemChanged(previous)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    val selectedColor = adapter.colors.get(position)
                    // The color callback fires only on a real change; tapping the color that is
                    // already selected does nothing.
                    adapter.onColorSelected.invoke(selectedColor)
                }
            }
            2 -> {
                val holder = target as BindingViewHolder<*>
                val adapter = extra as FriendPagingAdapter
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val item = adapter.peek(position)
                adapter.onPokeClick.invoke(position, item)
            }
            3 -> {
                val fragment = target as WalletDetailFragment
                val walletEntity = extra as WalletEntity
                val context = fragment.requireContext()
                val copied = walletEntity.address
                val success = MailUtils.copyToClipboard(context, copied)
                // The result of the clipboard call picks which of the two toast texts is shown.
                UiUtils.showToast(if (success) AppState.language.copySuccessStr else AppState.language.copyFailureStr)
            }
            else -> {
                // This branch does the same copy as action 3, but takes the context from the view
                // in target and the address from the WalletView's wallet entity.
                val view = target as View
                val walletView = extra as WalletView
                val context = view.context
                val copied = walletView.walletEntity.address
                val success = MailUtils.copyToClipboard(context, copied)
                UiUtils.showToast(if (success) AppState.language.copySuccessStr else AppState.language.copyFailureStr)
            }
        }
    }
}
