/*
 * Dispatches a click to one of five handlers picked by type; target and owner are cast to what
 * that branch expects, so a mismatched pair throws ClassCastException. List branches read the
 * holder's position at click time and fetch the item from the adapter, while the login branch
 * fills an account config and opens its setup screen.
 */
package com.game.mail.models.attachment.list.mail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.mail.core.AccountConfig
import app.ui.model.MailGroup
import com.game.mail.models.im.list.ConversationAdapter
import com.game.mail.models.login.ConfigAccountFragment
import com.game.mail.models.login.LoginMailFragment
import com.game.mail.models.mail.list.MailListAdapter as MailGroupListAdapter
import com.game.mail.models.search.SearchHistoryAdapter
import com.game.mail.room.entity.MailDetailInfo
import viewholder.AccountViewHolder
import viewholder.BindingViewHolder

// Shared click listener; [type] selects which adapter or fragment the click is handled for.
class MailListClickListener(
    val type: Int,
    val target: Any,
    val owner: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Type 0: target is the account row holder, and owner is the mail list adapter.
                val viewHolder = target as AccountViewHolder
                val adapter = owner as MailListAdapter
                val position = viewHolder.bindingAdapterPosition
                val item = adapter.mailList[position] as MailDetailInfo
                adapter.onItemClick(v, position, item)
            }

            1 -> {
                // Type 1 calls the conversation adapter's long-click handler with the absolute
                // position.
                val viewHolder = target as ConversationAdapter.ConversationViewHolder
                val adapter = owner as ConversationAdapter
                val position = viewHolder.absoluteAdapterPosition
                val item = adapter.conversations[position]
                adapter.onItemLongClick(v, position, item)
            }

            2 -> {
                // Type 2: target is the login screen, and owner is the config it fills.
                val fragment = target as LoginMailFragment
                val config = owner as AccountConfig
                // The server form starts from the address and password typed here.
                config.account = fragment.binding.etAccount.text.toString().replace(" ", "") + fragment.binding.tvMailSuffix.text
                config.password = fragment.binding.etPassword.text.toString()
                val childFragment: Fragment = ConfigAccountFragment()
                val bundle = Bundle()
                bundle.putSerializable("config", config)
                childFragment.arguments = bundle
                fragment.addFragment(childFragment, "ConfigAccountDialogFragment")
            }

            3 -> {
                // Type 3 swaps the roles: target is the grouped adapter, and owner is the holder.
                val adapter = target as MailGroupListAdapter
                val viewHolder = owner as RecyclerView.ViewHolder

                // While selection is locked, clicks on grouped rows do nothing.
                if (!adapter.selectionLocked) {
                    val flatPos = viewHolder.absoluteAdapterPosition
                    // The flat list position is split into a group index and an index inside that
                    // group.
                    val groupIndex = adapter.getSectionIndex(flatPos)
                    val childIndex = adapter.getChildIndex(groupIndex, flatPos)
                    val item = (adapter.groups[groupIndex] as MailGroup).items[childIndex]
                    adapter.onItemClick(v, groupIndex, childIndex, item)
                }
            }

            else -> {
                // Any other type treats the row as a search history entry.
                val viewHolder = target as BindingViewHolder<*>
                val adapter = owner as SearchHistoryAdapter
                val position = viewHolder.bindingAdapterPosition
                val item = adapter.list[position]
                adapter.onItemAction(v, position, item,true)
            }

        }
    }
}
