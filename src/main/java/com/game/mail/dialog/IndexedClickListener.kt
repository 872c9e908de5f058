/*
 * Handles clicks that need a second object, holder, besides the owner obj, and id picks both casts
 * and the action. Ids 0 to 2 are matched exactly, and every other id is treated as a click on a
 * mnemonic word.
 */
package com.game.mail.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.game.mail.databinding.ActivityAccountDetailBinding
import com.game.mail.models.account.detail.AccountDetailActivity
import com.game.mail.dialog.MailDialogs.showInputDialog
import com.game.mail.models.account.detail.SignSubmitLambda
import com.game.mail.models.login.AccountLogoAdapter
import com.game.mail.models.wallet.mnemonics.MnemonicsAdapter
import com.game.mail.room.entity.AccountEntity
import viewholder.BindingViewHolder

class IndexedClickListener(
    val id:Int,
    val obj: Any,
    val holder: Any) : View.OnClickListener
{

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        if (id == 0) {
            val context = obj as AlertDialog
            val context1 = holder as (Boolean) -> (Unit)
            context.dismiss()
            // Dismisses the dialog first, then calls the callback with true.
            context1.invoke(true)
        } else if (id == 1) {
            val context = obj as AccountDetailActivity
            val entity = holder as AccountEntity
            val binding = context.binding as ActivityAccountDetailBinding
            val old = binding.nickNameText.text.toString()
            val title = context.viewModel.language.value?.modifyNickNameStr ?: ""
            showInputDialog(context, title, old, 20, SignSubmitLambda(context, entity))
        }else if(id==2){
            val context= obj as AccountLogoAdapter
            val binding = holder as BindingViewHolder<*>
            // The position is read at click time so the account matches the row's current place. A
            // holder with no position yields -1, and the list lookup then throws.
            val index = binding.absoluteAdapterPosition
            val accountType = context.accounts[index].type
            context.onTypeSelected.invoke(accountType)
        }else{
            val context= obj as MnemonicsAdapter
            val binding = holder as BindingViewHolder<*>
            if(context.editable) {
                // Only when editable: clears the tapped word in place and redraws just that row.
                // It then reports the index and the removed word.
                val index = binding.absoluteAdapterPosition
                val word = context.words[index]
                context.words[index] = ""
                context.notifyItemChanged(index)
                context.onWordEdited?.invoke(index, word)
            }
        }
    }
}
