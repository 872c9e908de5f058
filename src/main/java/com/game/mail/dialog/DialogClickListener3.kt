/*
 * Dispatches clicks by id, casting the stored target and param to the pair of types that id
 * expects: a dialog with a Boolean callback, a view holder with one of two mail list adapters, or
 * otherwise the user screen with its ScaleLayoutManager.
 */
package com.game.mail.dialog

import com.game.mail.dialog.MailDialogs.showInputDialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.game.mail.models.attachment.list.mail.MailListAdapter
import com.game.mail.models.search.SearchMailListAdapter
import com.game.mail.models.user.UserActivity
import com.game.mail.room.entity.MailDetailInfo
import com.leochuan.ScaleLayoutManager
import viewholder.AccountViewHolder

class DialogClickListener3(private val id: Int, private val target: Any, private val param: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val dialog = target as AlertDialog
                val callBack = param as (ok: Boolean) -> Unit
                // The dialog is dismissed before the callback runs, and the callback is always
                // given true.
                dialog.dismiss()
                callBack.invoke(true)
            }
            1 -> {
                val viewHolder = target as AccountViewHolder
                val adapter = param as MailListAdapter
                // The position is read when the click happens, from the holder's current binding,
                // so it reflects inserts and removals made since the row was bound.
                val position = viewHolder.bindingAdapterPosition
                adapter.onItemClick.invoke(view, position, adapter.mailList[position] as MailDetailInfo)
            }
            2 -> {
                val viewHolder = target as AccountViewHolder
                val adapter = param as SearchMailListAdapter
                val position = viewHolder.bindingAdapterPosition
                adapter.itemClickListener.invoke(view, position, adapter.mailList[position])
            }
            else -> {
                // Any id other than 0, 1 or 2 opens an input dialog prefilled with the displayed
                // nickname, with 20 passed to showInputDialog and an empty title if the language
                // is not loaded yet; NicknameConfirmListener3 gets both the activity and the
                // layout manager.
                val userActivity = target as UserActivity
                val itemScaleHelper = param as ScaleLayoutManager
                val nickname = userActivity.binding.c.text.toString()
                showInputDialog(
                    userActivity,
                    userActivity.viewModel.language.value?.modifyNickNameStr
                        ?: "", nickname, 20,
                    UserActivity.NicknameConfirmListener3(
                        userActivity,
                        itemScaleHelper
                    )
                )
            }
        }
    }
}
