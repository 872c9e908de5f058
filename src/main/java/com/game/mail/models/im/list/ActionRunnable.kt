/*
 * Runs one of three deferred actions chosen by kind, casting first and second to the types that
 * branch needs. Kind 0, posted by SwipeDeleteCallback after a swipe, loads the swiped
 * conversation's contract and hands the result to RemoveItemCallback. Kind 1 opens address actions
 * on a mail detail screen. Any other kind runs a Runnable and settles a future completer with its
 * outcome.
 */
package com.game.mail.models.im.list

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.models.mail.detail.MailDetailFragment
import androidx.concurrent.futures.CallbackToFutureAdapter

class ActionRunnable constructor(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment0 = first as ImListFragment
                val viewHolder = second as RecyclerView.ViewHolder
                // The position is read when the runnable runs, not when it was posted, so it
                // reflects the adapter after any delay.
                val position = viewHolder.absoluteAdapterPosition

                // Load the contract of the swiped conversation, then let the callback update the list
                val viewModel = fragment0.viewModel
                val contractId = fragment0.conversationList[position].contractEntity.contractId

                viewModel.loadContract(contractId).observe(fragment0.viewLifecycleOwner, Observer(RemoveItemCallback(fragment0, position)))
                
            }

            1 -> {
                (first as MailDetailFragment).showAddressActions(second as String, true)
                
            }

            else -> {
                val task0 = first as Runnable
                val completer0 = second as CallbackToFutureAdapter.Completer<Void?>
                try {
                    task0.run()
                    completer0.set(null)
                } catch (exception0: Exception) {
                    completer0.setException(exception0)
                }
                
            }

        }
    }
}
