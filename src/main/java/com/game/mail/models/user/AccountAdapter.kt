/*
 * Shows a fixed first entry followed by one row per account, so adapter position p maps to
 * accounts[p - 1]. The first entry gets a SecondaryActionClickListener with code 6. Each account
 * row shows its header and unread count and gets an AccountClickListener of type 0, which applies
 * the same p - 1 offset when clicked.
 */
package com.game.mail.models.user

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.setting.SecondaryActionClickListener
import com.game.mail.room.entity.AccountView
import com.game.mail.widget.ColorHeaderView
import viewholder.AccountViewHolder

class AccountAdapter(val accounts: MutableList<AccountView>, val onItemClick: (Int, AccountView?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The first item is the extra entry in front of the accounts
    override fun getItemCount(): Int {
        return accounts.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // View type 0 marks position 0 only, which inflates item_choose; every account row uses
        // type 1 and item_user_choosed.
        return if (position == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = if (viewType == 0) R.layout.item_choose else R.layout.item_user_choosed;
        return AccountViewHolder(layoutId , parent);
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.run {
            if (position == 0) {
                setOnClickListener(SecondaryActionClickListener(this@AccountAdapter, 6))
            } else {
                // Position 1 is the first account, at index 0.
                val accountView = accounts[position - 1]
                val accountEntity = accountView.accountEntity
                findViewById<ColorHeaderView>(R.id.headerView)?.setData(
                        accountView.nickname,
                        accountEntity.account, accountEntity.avatarColor, accountEntity.avatarImage, accountView.mailAccountEntity)

                findViewById<TextView>(R.id.unReadCountView)?.run {
                    text = accountView.unReadCount.toString()
                    // A count of zero hides the badge; with three unread mails the badge shows
                    // "3".
                    setVisibleOrGone(accountView.unReadCount > 0);
                }
                setOnClickListener(AccountClickListener(0, holder, this@AccountAdapter))
            }
        }
    }
}
