/*
 * Dispatches a click by kind to one of five actions, casting target and extra to that branch's
 * types. Kind 3 selects a video, and kind 2 selects a language and redraws the old and new rows.
 * Kind 1 calls a dialog callback with false, and kind 0 toggles a CheckableAdapter row. Any other
 * kind closes a dialog and opens TransferFragment from the wallet home.
 */
package app.adapter

import android.view.View
import androidx.appcompat.app.AlertDialog
import viewholder.BindingViewHolder
import com.game.mail.models.language.LanguageAdapter
import com.game.mail.models.pick.video.VideoPickAdapter
import com.game.mail.models.wallet.WalletBaseFragment
import com.game.mail.models.wallet.home.WalletHomeFragment
import com.game.mail.models.wallet.transfer.TransferFragment

class ItemClickListener(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                @Suppress("UNCHECKED_CAST") val holder = target as BindingViewHolder<*>
                @Suppress("UNCHECKED_CAST") val videoAdapter = extra as VideoPickAdapter
                // The position is read at click time and indexes videos directly.
                val currentSelectedIndex = holder.absoluteAdapterPosition
                val video = videoAdapter.videos[currentSelectedIndex]
                videoAdapter.onSelectChangeListener.invoke(video, currentSelectedIndex)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST") val holder = target as BindingViewHolder<*>
                @Suppress("UNCHECKED_CAST") val languageAdapter = extra as LanguageAdapter
                val selectIndex = holder.bindingAdapterPosition
                // The callback runs before selectedIndex changes, so it still sees the previous
                // choice.
                languageAdapter.onItemClick.invoke(selectIndex, view, languageAdapter.languages[selectIndex])
                val oldIndex = languageAdapter.selectedIndex
                // Tapping the selected row again skips the redraw; otherwise moving from row 2 to
                // row 5 notifies rows 2 and 5.
                if (oldIndex!=selectIndex) {
                    languageAdapter.selectedIndex = selectIndex
                    languageAdapter.notifyItemChanged(oldIndex)
                    languageAdapter.notifyItemChanged(languageAdapter.selectedIndex)
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST") val callBack = target as (AlertDialog, Boolean) -> Unit
                @Suppress("UNCHECKED_CAST") val dialog = extra as AlertDialog
                // Passes the dialog with false and leaves it open, so the callback decides whether
                // to dismiss it.
                callBack.invoke(dialog, false)
            }
            0 -> {
                @Suppress("UNCHECKED_CAST") val holder = target as BindingViewHolder<*>
                @Suppress("UNCHECKED_CAST") val adapter = extra as CheckableAdapter

                val bindingPosition = holder.bindingAdapterPosition
                val pair = adapter.items[bindingPosition]
                // Pair is immutable, so the row is replaced by a copy with its flag flipped, e.g.
                // ("en", false) becomes ("en", true).
                adapter.items[bindingPosition] = pair.copy(second = !pair.second)
                adapter.notifyItemChanged(bindingPosition)
            }

            else -> {
                @Suppress("UNCHECKED_CAST") val dialog = target as AlertDialog
                @Suppress("UNCHECKED_CAST") val walletHomeFragment = extra as WalletHomeFragment

                // The dialog is dismissed before the transfer screen is shown.
                dialog.dismiss()
                walletHomeFragment.showFragment(TransferFragment())
            }
        }
    }


}
