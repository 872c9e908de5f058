/*
 * Shows one row per AccountView followed by two add-account rows, so any position at or past the
 * list size is an add row with no backing entry. Account rows show the account, nickname, avatar
 * and a receive-mail switch, plus a close-account control that is visible only for the session's
 * current account. The add rows take their label from whether they are the last row. Clicks go to
 * three nullable callbacks that the host assigns, and a click does nothing while its callback is
 * null.
 */
package com.game.mail.models.account

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AccountView
import com.game.mail.widget.ColorHeaderView
import com.game.mail.widget.SwitchButton
import app.mail.core.AccountSession
import app.mail.core.AppState
import viewholder.AccountViewHolder

/**
 * 子账号列表适配器
 */
class AccountAdapter(val accounts: ArrayList<AccountView>) :
    RecyclerView.Adapter<AccountViewHolder>() {
    /**
     * Called with true when the last add row is tapped and false for the row before it; the
     * position is read from adapterPosition when the click happens.
     */
    var onReceiveToggle: ((Boolean) -> Unit)? = null
    var onAccountClick: ((AccountView, Int, View) -> Unit)? = null
    /**
     * Receives the switch's checked state as read after the click, plus the position captured at
     * bind time and the row view.
     */
    var onSwitchClick: ((AccountEntity, isChecked: Boolean, position: Int, itemView: View) -> Unit)? =
        null

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        // Only type 0 rows index into accounts; reading accounts for a type 1 position would go
        // past the end of the list.
        if (getItemViewType(position) == 0) {
            val accountView = accounts[position]
            val accountEntity = accountView.accountEntity
            val titleView =
                holder.itemView.requireViewById<TextView>(R.id.title)
            val descriptionView =
                holder.itemView.requireViewById<TextView>(R.id.description)
            val switchView =
                holder.itemView.requireViewById<SwitchButton>(R.id.switch_view)
            val closeAccount =
                holder.itemView.requireViewById<View>(R.id.close_account)
            titleView.text = accountEntity.account
            descriptionView.text = accountView.nickname
            // 重新设置字体大小
            val avatarView =
                holder.itemView.requireViewById<ColorHeaderView>(R.id.avatar_view)
            avatarView.setData(
                accountView.nickname,
                accountEntity.account,
                accountEntity.avatarColor,
                accountEntity.avatarImage,
                accountView.mailAccountEntity,
            )
            avatarView.setTextSize(12.0f)

            // Checked state is written only when it differs, and both branches set both text
            // colours, because a recycled row keeps whatever colours and switch state its last
            // binding gave it.
            if (accountEntity.isReceiveMail) {
                if (!switchView.isChecked) {
                    switchView.isChecked = true
                }
                descriptionView.setTextColor(Color.parseColor("#222222"))
                titleView.setTextColor(Color.parseColor("#888888"))
            } else {
                if (switchView.isChecked) {
                    switchView.isChecked = false
                }
                descriptionView.setTextColor(Color.parseColor("#aaaaaa"))
                titleView.setTextColor(Color.parseColor("#aaaaaa"))
            }
            // Matches by account string against the session's current account.
            val currentAccount = (accountEntity.account == AccountSession.currentAccount.accountEntity.account)
            closeAccount.setOnClickListener(CloseAccountTipClickListener())
            closeAccount.setVisibleOrGone(currentAccount)

            // Both account-row callbacks get the bind-time position, unlike the add rows, which
            // read adapterPosition when clicked.
            switchView.setOnClickListener { onSwitchClick?.invoke(accountEntity, switchView.isChecked, position, holder.itemView) }
            holder.itemView.setOnClickListener { onAccountClick?.invoke(accountView, position, holder.itemView) }
        } else {

            val addAccountTitleView = holder.itemView.requireViewById<TextView>(R.id.add_account_title)
            // With three accounts itemCount is 5, so position 3 gets addAccountStr and position 4,
            // the last row, gets addOtherAccountStr.
            addAccountTitleView.text = if (position == itemCount - 1) AppState.language.addOtherAccountStr else AppState.language.addAccountStr
            holder.itemView.setOnClickListener {
                onReceiveToggle?.invoke(holder.adapterPosition == itemCount - 1)
            }
        }
    }

    /**
     * Uses the same 0/1 split as getItemViewType: 0 inflates the account row and any other type
     * inflates the add row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AccountViewHolder(
        if (viewType == 0) R.layout.component_account_view else R.layout.component_add_account_view,
        parent,
    )

    /**
     * Two extra rows always follow the accounts, so an empty list still shows both add rows.
     */
    override fun getItemCount(): Int = accounts.size + 2

    /**
     * For three accounts, positions 0 to 2 are type 0 and positions 3 and 4 are type 1.
     */
    override fun getItemViewType(position: Int) = if (position >= accounts.size) 1 else 0
}
