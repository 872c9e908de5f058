/*
 * Dispatches a click to one of five actions chosen by kind, casting target and extra to the types
 * that branch expects. Kinds 1 and 2 dismiss a dialog and then run a callback, kind 3 passes an
 * account row click to its adapter, and kind 0 passes a photo position to
 * PhotoAdapter.onItemClick. Any other kind copies an invite code and shows a toast. The caller
 * must pass the matching types for the kind, or the cast fails at click time.
 */
package app.adapter

import android.view.View
import androidx.appcompat.app.AlertDialog
import viewholder.AccountViewHolder
import viewholder.BindingViewHolder
import com.game.mail.models.account.AccountAdapter
import com.game.mail.models.niefantuan.invite.InviteCodeFragment
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import app.mail.core.AppState

// One listener class shared by several screens; [kind] selects the action, [target] and [extra] carry its objects.
class ActionClickListener(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The dialog is dismissed before the agree callback runs, so the callback sees it
            // closed; extra must not be null here.
            1 -> {
                @Suppress("UNCHECKED_CAST") val dialog = target as AlertDialog
                @Suppress("UNCHECKED_CAST") val agreeCallBack = extra as (() -> Unit)
                dialog.dismiss()
                agreeCallBack.invoke()
            }
            2 -> {
                @Suppress("UNCHECKED_CAST") val dialog = target as AlertDialog
                // extra may be null, in which case the click only dismisses the dialog; otherwise
                // the callback receives true.
                @Suppress("UNCHECKED_CAST") val resultCallBack = extra as ((Boolean) -> Unit)?
                dialog.dismiss()
                resultCallBack?.invoke(true)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST") val holder = target as AccountViewHolder
                @Suppress("UNCHECKED_CAST") val adapter = extra as AccountAdapter
                // The position indexes adapter.accounts directly, so the holder must still be bound
                // to this adapter when clicked.
                val accountIndex = holder.bindingAdapterPosition
                // bindingAdapterPosition is -1 (RecyclerView.NO_POSITION) when the holder has no
                // current position, so the click is dropped instead of indexing with -1.
                if (accountIndex < 0) return
                adapter.onAccountClick?.invoke(adapter.accounts[accountIndex], accountIndex, view)
            }
            // PhotoAdapter sets this kind on both the picture and the checkbox, so both report the
            // same position.
            0 -> {
                @Suppress("UNCHECKED_CAST") val photoAdapter = target as PhotoAdapter
                @Suppress("UNCHECKED_CAST") val holder = extra as BindingViewHolder<*>
                val photoSelectedIndex = holder.absoluteAdapterPosition
                if (photoSelectedIndex < 0) return
                photoAdapter.onItemClick.invoke(photoSelectedIndex)
            }
            else -> {
                // Every kind outside 0 to 3 ends up here and is handled as the invite-code copy.
                @Suppress("UNCHECKED_CAST") val fragment = target as InviteCodeFragment
                @Suppress("UNCHECKED_CAST") val inviteCode = extra as String
                val context = fragment.requireContext()
                // The boolean result picks the success or failure text from the current
                // AppState.language.
                val copied = MailUtils.copyToClipboard(context, inviteCode)
                if (copied) {
                    val successText = AppState.language.copySuccessStr
                    UiUtils.showToast(successText)
                } else {
                    val failureText = AppState.language.copyFailureStr
                    UiUtils.showToast(failureText)
                }
            }
        }
    }

}
