/*
 * Shows the outgoing mails for the saved account and lets the user delete them or reopen some as
 * drafts. Each time the observable from mailViewModel.load emits, the adapter's items list is
 * refilled. A SwipeActionHelper attached to rvContent handles deletes: it asks the view model to
 * delete the mail by id and removes the row from that same list at once. A tap on a row whose JSON
 * state is 1 opens PosterActivity with that mail's id.
 */
package com.game.mail.models.sending

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.mail.core.AccountSession
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.databinding.ActivitySendingBinding
import com.game.mail.models.mail.MailViewModel
import com.game.mail.models.poster.PosterActivity
import com.game.mail.room.entity.MailDetailInfo
import swipe.SwipeAction
import swipe.SwipeActionHelper
import org.json.JSONObject

class SendingActivity : BaseBindingActivity<ActivitySendingBinding>() {

    private val mailViewModel: MailViewModel by viewModels()

    /**
     * The adapter owns the items list that both the load observer and the swipe handler change in
     * place.
     */
    private val adapter: SendingAdapter by lazy {
        SendingAdapter(this::onItemClick)
    }

    override fun getLayoutId(): Int =
        R.layout.activity_sending

    override fun initViews(savedInstanceState: Bundle?) {
        SwipeActionHelper(object : SwipeActionHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                return 1
            }

            override fun onSwiped(
                swipeAction: SwipeActionHelper,
                selected: RecyclerView.ViewHolder,
                button: SwipeAction
            ) {
                // If the holder is no longer bound, its position is -1 (NO_POSITION), so getOrNull
                // returns null and nothing is deleted.
                val position = selected.absoluteAdapterPosition
                val items = adapter.items
                val item = items.getOrNull(position)
                item?.let {
                    // The empty observer ties the returned result to this activity's lifecycle.
                    // The row is removed locally right away and does not wait for the delete to
                    // finish.
                    mailViewModel.deleteMailByIds(listOf(it.mailEntity.mailId)).observe(this@SendingActivity) {}
                    items.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }

                // Runs whether or not an item was found at the swiped position.
                swipeAction.closeOpened(null, false)
            }

            override fun clearView(viewHolder: RecyclerView.ViewHolder) {

            }

        }).apply {
            binding.layoutToolbar.setOnBackClickListener { finish() }
            attachToRecyclerView(binding.rvContent)
        }
        binding.rvContent.adapter = adapter

        // Each emission replaces the whole list and redraws every row. An empty result leaves the
        // screen empty.
        mailViewModel.load(AccountSession.savedAccount).observe(this) {
            val items = adapter.items
            items.clear()
            items.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    private fun onItemClick(mailDetailInfo: MailDetailInfo) {
        val json = mailDetailInfo.mailEntity.json
        // An empty JSON string means there is no state, so the tap does nothing. JSONObject and
        // getInt throw JSONException when the text is malformed or has no numeric "state".
        if (json.isNotEmpty()) {
            val jsonObject = JSONObject(json)
            val state = jsonObject.getInt("state")
            // State 1 is the value the adapter labels as send-failed. Only those rows reopen in
            // PosterActivity, with mailId passed as the draft id.
            if (state == 1) {
                val draftId = mailDetailInfo.mailEntity.mailId
                val intent = Intent(this, PosterActivity::class.java)
                intent.putExtra("INTENT_KEY_DRAFT", draftId)
                startActivity(intent)
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
