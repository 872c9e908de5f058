/*
 * Shows a list of mails grouped under month headers, loaded either for one contact or unfiltered,
 * depending on the "contractId" argument. The view model's LiveData emission refills one shared
 * list in place. The adapter is created on the first emission and only notified after that. Row
 * clicks are routed by view id: one toggles the favorite flag, one opens the sender's contact
 * detail, and any other opens the mail detail screen.
 */
package com.game.mail.models.attachment.list.mail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.base.BaseBindingFragment
import com.game.mail.databinding.FragmentListWithEmptyBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.attachment.AttachmentViewModel
import com.game.mail.models.attachment.filterMailByContract
import com.game.mail.models.attachment.loadHaveAttachmentMails
import com.game.mail.models.contract.detail.ContractDetailActivity
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.MailUtils
import app.ui.model.ListItem
import java.util.Calendar
import java.util.Date

class MailListFragment : BaseBindingFragment<FragmentListWithEmptyBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * A missing argument gives 0L. That value selects the unfiltered load and is the only case
     * where avatar clicks open the contact screen.
     */
    private val contractId by lazy { arguments?.getLong("contractId", 0L) ?: 0L }

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced, and the adapter is then notified.
     */
    private val mailList by lazy { ArrayList<ListItem>() }

    private val attachmentViewModel by viewModels<AttachmentViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_list_with_empty

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed
        // while the fragment lives on.
        attachmentViewModel.mailDetailsLiveData2.observe(viewLifecycleOwner) { list ->

            binding.vEmpty.setVisibleOrGone(list.isEmpty())

            mailList.clear()
            if (list.isNotEmpty()) {
                mailList.addAll(list.createMailListItems())
            }
            // The adapter is built only on the first emission. Later emissions just refresh the
            // rows it already holds.
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.adapter = MailListAdapter(mailList, this::onItemClickListener)
            } else {
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }

        if (contractId == 0L) {
            attachmentViewModel.loadHaveAttachmentMails()
        } else {
            attachmentViewModel.filterMailByContract(contractId)
        }

        // The header image is decoded at 160x128 dp converted to pixels, not at the drawable's
        // full size.
        Glide
            .with(this)
            .asDrawable()
            .load(R.drawable.ic_inbox_attachment_page)
            .override(
                MailUtils.dpToPx(160f),
                MailUtils.dpToPx(128f)
            )
            .into(binding.image)
    }

    // Inserts a month header before each run of mails sent in the same month.
    private fun List<MailDetailInfo>.createMailListItems(): List<ListItem> {
        // Example: sent dates Jan 5, Jan 20 and Feb 3 give a Jan header, two mails, a Feb header
        // and one mail. Each mail is compared only with the last header's month, so a month that
        // reappears later gets a second header.
        if (isEmpty()) return emptyList()
        val items = ArrayList<ListItem>()
        val current = Calendar.getInstance()
        current.timeInMillis = this[0].mailEntity.sentDate
        val calendar = Calendar.getInstance()
        // The first header comes from the first mail, so that mail never triggers a duplicate
        // header inside the loop.
        items.add(ListItem(ListItem.ITEM_TYPE_HEAD, MailUtils.formatCalendarMonth(current)))
        for (info in this) {
            val mailEntity = info.mailEntity
            calendar.time = Date(mailEntity.sentDate)
            if (calendar.get(Calendar.YEAR) != current.get(Calendar.YEAR) ||
                calendar.get(Calendar.MONTH) != current.get(Calendar.MONTH)
            ) {
                current.timeInMillis = mailEntity.sentDate
                items.add(ListItem(ListItem.ITEM_TYPE_HEAD, MailUtils.formatCalendarMonth(current)))
            }
            items.add(info)
        }
        return items
    }

    private fun onItemClickListener(view: View, position: Int, model: MailDetailInfo) {
        val mailEntity = model.mailEntity
        when (view.id) {
            R.id.favorite -> {
                // The entity is flipped in place before it is persisted, so notifyItemChanged
                // rebinds the row with the new state.
                mailEntity.isFavorite = !mailEntity.isFavorite
                attachmentViewModel.setMailStarred(mailEntity, mailEntity.isFavorite)
                binding.recyclerView.adapter?.notifyItemChanged(position)
            }

            R.id.userHeaderImage -> {
                // When the list is already filtered to one contact, avatar clicks do nothing.
                if (contractId == 0L) {
                    val contractEntityRelation = model.fromAddress.firstOrNull()
                    val contractEntity = contractEntityRelation?.contractEntity

                    // A mail with no sender relation opens the screen with empty strings, null
                    // avatar fields and id 0.
                    val intent = ContractDetailActivity.ContractDetailIntents.createIntent(
                        context = requireContext(),
                        nickname = contractEntity?.nickName.orEmpty(),
                        color = contractEntity?.avatarColor,
                        url = contractEntity?.avatarImage,
                        mailAddress = contractEntity?.mailAddress.orEmpty(),
                        id = contractEntity?.contractId ?: 0L
                    )
                    startActivity(intent)
                }
            }

            else -> {
                val context = requireContext()
                val bundle = Bundle()
                // The detail screen is opened by fragment name and receives the mail id under the
                // key "mailId".
                bundle.putLong("mailId", model.mailEntity.mailId)
                val intent =
                    EmptyFragmentActivity.createIntent(context, "MailDetailFragment", bundle)
                startActivity(intent)
            }
        }
    }
}
