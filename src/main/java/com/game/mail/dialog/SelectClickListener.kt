/*
 * Each click runs one branch chosen by action, and target and extra are cast to that branch's
 * types. Action 0 closes a dialog and reports true. Actions 1 and 2 move the single selection in
 * the avatar and voice lists. Action 3 reports a tapped non-VIP account. Any other value records a
 * tapped word chip.
 */
package com.game.mail.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.game.mail.models.avatar.AvatarImageAdapter
import com.game.mail.models.notification.voice.VoiceAdapter
import com.game.mail.models.sign.SignAccountAdapter
import com.game.mail.models.wallet.mnemonics.WordChipAdapter
import viewholder.AccountViewHolder
import viewholder.BindingViewHolder

class SelectClickListener(
    val action: Int,
    val target: Any,
    val extra: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val listener = target as (Boolean) -> Unit
                (extra as AlertDialog).dismiss()
                // This is the counterpart of CopyClickListener's action 0, which reports false.
                listener.invoke(true)
                return
            }
            1 -> {
                val holder = target as AccountViewHolder
                val adapter = extra as AvatarImageAdapter
                val position = holder.bindingAdapterPosition
                // Tapping the image already selected does nothing; otherwise the callback gets the
                // image before the selection state is updated.
                if (adapter.selectedPosition != position) {
                    val selection = adapter.images.get(position)
                    adapter.onImageSelected.invoke(selection)
                    val previous = adapter.selectedPosition
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(position)
                    // Nothing was selected before when the previous position is negative
                    if (previous >= 0) {
                        adapter.notifyItemChanged(previous)
                    }
                }
            }
            2 -> {
                val holder = target as BindingViewHolder<*>
                val adapter = extra as VoiceAdapter
                val position = holder.bindingAdapterPosition
                val item = adapter.items.get(position)
                // onItemClick fires on every tap, even on the row already selected; only the
                // refresh is skipped then. For example, tapping row 3 while row 3 is selected
                // calls the callback but notifies no rows.
                adapter.onItemClick.invoke(position, v, item)
                val previous = adapter.selectedPosition
                if (previous != position) {
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(previous)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
            }
            3 -> {
                val holder = target as BindingViewHolder<*>
                val adapter = extra as SignAccountAdapter
                // absoluteAdapterPosition is the position in the RecyclerView's top-level adapter,
                // which can differ from the binding adapter's position when adapters are combined.
                val position = holder.absoluteAdapterPosition
                val entity = adapter.dataList.get(position).accountEntity
                adapter.onNonVipClick.invoke(position, entity)
            }
            else -> {
                val adapter = target as WordChipAdapter
                val holder = extra as BindingViewHolder<*>
                // The word is recorded only when hasMismatch returns false. The row is then
                // rebound, and onWordClick is told if it is set.
                if (!adapter.hasMismatch.invoke()) {
                    val position = holder.absoluteAdapterPosition
                    val word = adapter.words.get(position)
                    adapter.selectedWords.add(word)
                    adapter.notifyItemChanged(position)
                    adapter.onWordClick?.invoke(position, word)
                }
            }
        }
    }
}
