/*
 * Shows a single header row with the invite and active counts, the family count, and a choose
 * button that shows how many friends are selected. The three counters are public and are read only
 * when the row is bound, so new values show only after the row is bound again. The button's click
 * listener is set once per view holder and calls the callback passed in.
 */
package com.game.mail.models.niefantuan.friend

import viewholder.createViewHolderFactory
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FriendItemBinding
import app.mail.core.AppState
import viewholder.BindingViewHolder

class FriendInviteAdapter(val callback: () -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var inviteCount = 0
    var activeCount = 0
    var selectedCount = 0

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        val item = (baseHolder as BindingViewHolder<FriendItemBinding>).dataBinding

        item.inviteText.text = AppState.language.inviteCountTipStr
        item.activeText.text = AppState.language.activeCountTipStr
        item.inviteCountText.text = inviteCount.toString()
        item.activeCountText.text = activeCount.toString()
        // With selectedCount 3 the button reads the localized title plus "(3)" and is enabled; at
        // 0 it is disabled.
        item.chooseButton.text = AppState.language.chuoBtnTitleStr + "(" + selectedCount + ")"
        item.chooseButton.isEnabled = selectedCount > 0
        item.jiaZuText.text = AppState.language.jiaZuStr + "(" + inviteCount + ")"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = parent.createViewHolderFactory(FriendItemBinding::inflate)
        item.dataBinding.chooseButton.setOnClickListener {
            callback()
        }
        return item as RecyclerView.ViewHolder
    }

    override fun getItemCount(): Int {
        // There is always exactly one row, no matter what the counters hold.
        return 1
    }
}
