/*
 * Dispatches clicks on a mail list row by the id of the view that was clicked. The contact icon
 * either opens the sender's contact detail or narrows the list to that sender. The content area
 * opens a draft in the editor or the mail in a detail fragment. The checkbox and avatar refresh
 * the select-all text, and the star toggles the favorite flag.
 */
package com.game.mail.models.mail.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.game.mail.R
import app.mail.core.FolderNames
import com.game.mail.models.contract.detail.ContractDetailActivity
import com.game.mail.models.mail.detail.MailDetailFragment
import com.game.mail.models.poster.PosterActivity
import com.game.mail.room.entity.MailDetailInfo

class ItemClickHandler(private val receiver: MailListFragment) : (View, Int, Int, MailDetailInfo) -> Unit {
    override fun invoke(view: View, section: Int, child: Int, item: MailDetailInfo) {
        when (view.id) {
            R.id.contact_icon_layout -> {
                val currentFilter = receiver.currentFilter
                // A filter that starts with "<counter>-" means the list is already narrowed to one
                // address. In that case a tap only opens the first sender's contact, when one is
                // linked, and nothing else runs.
                if (currentFilter.startsWith("${receiver.viewModel.counter}-")) {
                    val findAddress = item.fromAddress.firstOrNull()
                    if (findAddress != null) {
                        val contractEntity = findAddress.contractEntity
                        if (contractEntity != null) {
                            val contract = contractEntity
                            val context = receiver.requireContext()
                            val intent = ContractDetailActivity.ContractDetailIntents.createIntent(context, contract.nickName, contract.avatarColor, contract.avatarImage, contract.mailAddress, contract.contractId)
                            receiver.startActivity(intent)
                        }
                    }
                    return
                }
                // Narrowing starts only from filter "0"; any other filter leaves the tap
                // unhandled.
                if (currentFilter != "0") {
                    return
                }
                val findAddress = item.fromAddress.firstOrNull()
                if (findAddress == null) {
                    return
                }
                val contract = findAddress.contractEntity
                if (contract == null) {
                    return
                }
                val mailAddress = contract.mailAddress
                if (mailAddress == null) {
                    return
                }
                // For example, with counter 3 and address "x@y", the filter becomes "3-x@y". The
                // tip text, the pending loader, the filter view tag and the header are all set
                // before refreshList reloads the list.
                receiver.currentFilter = "${receiver.viewModel.counter}-" + mailAddress
                receiver.binding.tipText.text = receiver.appViewModel.language.value?.loadingTipStr
                receiver.pendingLoader = LoadMailsByAddressTask(receiver, mailAddress)
                receiver.binding.headerLayout.filterView.tag = 2
                receiver.updateUnreadHeader()
                receiver.refreshList()
            }

            R.id.checked, R.id.mail_avatar_view -> {
                receiver.updateSelectAllText()
            }

            R.id.mail_content_layout -> {
                // Drafts open in the editor instead of the detail page
                if (item.mailEntity.folderName == FolderNames.names[2]) {
                    val context = receiver.requireContext()
                    val intent = Intent(context, PosterActivity::class.java)
                    // The draft is identified to the editor only by its mailId under
                    // "INTENT_KEY_DRAFT".
                    intent.putExtra("INTENT_KEY_DRAFT", item.mailEntity.mailId)
                    receiver.startActivity(intent)
                    return
                }
                // A mail id of zero or below removes the row from the adapter, but the steps below
                // still run for this item.
                if (item.mailEntity.mailId <= 0) {
                    receiver.adapter.removeMail(section, child)
                }
                // The read flag is set on the in-memory entity, and only that row is redrawn.
                if (!item.mailEntity.isReaded) {
                    item.mailEntity.isReaded = true
                    val adapter = receiver.adapter
                    val globalPosition = adapter.getGlobalPosition(section, child)
                    if (globalPosition >= 0) {
                        adapter.notifyItemChanged(globalPosition)
                    }
                }
                val transaction = receiver.requireActivity().supportFragmentManager.beginTransaction()
                // All four animations (enter, exit, pop enter, pop exit) use the same slide-left
                // pair.
                transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_left_out)

                val detailFragment = MailDetailFragment()
                val bundle = Bundle()
                // The detail fragment gets only the mail id and has to load the mail itself.
                bundle.putLong("mailId", item.mailEntity.mailId)
                detailFragment.arguments = bundle
                transaction.add(R.id.detail_container, detailFragment, "MailDetailFragment")
                // Adding to the back stack lets Back remove the detail fragment and show the list
                // again.
                transaction.addToBackStack("MailDetailFragment").commit()
            }

            R.id.star_view -> {
                item.mailEntity.isFavorite = !item.mailEntity.isFavorite
                // The entity is flipped locally first, and then the new value is passed to the
                // view model to store.
                receiver.viewModel.setMailStarred(item.mailEntity, item.mailEntity.isFavorite)
            }
        }
    }
}
