/*
 * One View.OnClickListener serves four kinds of click, chosen by kind: 0 toggles a contract row, 1
 * opens a conversation row, 2 submits the mail login form, and any other value acts on a search
 * history row. The types of target and owner depend on kind, so a caller must pair them as the
 * matching branch casts them, or the cast throws on click. Row branches read the holder's position
 * at click time rather than when the listener is built, so a recycled holder still acts on its
 * current row.
 */
package com.game.mail.models.contract.list

import android.view.View
import androidx.lifecycle.Observer
import com.game.mail.databinding.FragmentLoginMailBinding
import com.game.mail.models.im.list.ConversationAdapter
import com.game.mail.models.login.LoginMailFragment
import com.game.mail.models.search.SearchHistoryAdapter
import com.game.mail.utils.EmailUtils
import com.game.mail.utils.UiUtils
import app.mail.core.AccountConfig
import viewholder.BindingViewHolder

internal class ClickListener(
    private val kind: Int,
    private val target: Any,
    private val owner: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = target as BindingViewHolder<*>
                val owner = owner as ContractListAdapter
                val currentPosition = holder.absoluteAdapterPosition
                // The item is changed in place before notifying, so the Boolean payload below
                // carries the new state and ContractListAdapter redraws only the selection icon.
                val item = owner.items[currentPosition].apply {
                    selected = !selected
                }
                owner.notifyItemChanged(currentPosition, item.selected)
                owner.itemClickListener(currentPosition, v!!, item)
            }

            1 -> {
                val holder = target as ConversationAdapter.ConversationViewHolder
                val owner = owner as ConversationAdapter
                val currentPosition = holder.absoluteAdapterPosition
                val item = owner.conversations[currentPosition]
                owner.onItemClick(v!!, currentPosition, item)
            }

            2 -> {
                val context = target as LoginMailFragment
                val accountConfig = owner as AccountConfig
                val binding = context.binding as FragmentLoginMailBinding
                var passwd = ""
                var prefix = binding.etAccount
                    .text?.toString()?.replace(" ", "").orEmpty()
                val addrValue = prefix + binding.tvMailSuffix.text
                var currentTipMsg = ""
                if (EmailUtils.isValidEmail(addrValue).not()) {
                    // If the language has not loaded yet, the toast is shown with an empty
                    // message.
                    context.appViewModel.language.value?.currentAddressTipStr?.also { currentTipMsg = it }
                    UiUtils.showToast(currentTipMsg)
                } else {
                    passwd = binding.etPassword.text?.toString() ?: passwd
                    context.showLoading(true)
                    // The address and password are written into the shared AccountConfig before
                    // registering, so register reads these values.
                    accountConfig.account = addrValue
                    accountConfig.password = passwd
                    val viewModel = context.viewModel
                    // The observer is bound to the view lifecycle, so results that arrive after
                    // the fragment's view is destroyed are not handled.
                    viewModel.register(accountConfig)
                        .observe(
                            context.viewLifecycleOwner,
                            Observer(com.game.mail.models.login.LoginResultHandler(context))
                        )
                }
            }
            else -> {
                // The false argument is passed on to onItemAction unchanged; its meaning is
                // decided there.
                val holder = target as BindingViewHolder<*>
                val owner = owner as SearchHistoryAdapter
                val currentPosition = holder.bindingAdapterPosition
                val item = owner.list[currentPosition]
                owner.onItemAction(v!!, currentPosition, item, false)
            }
        }
    }
}
