/*
 * Lists mail attachments that are images, video or audio, grouped under month headers. Each
 * onResume while the fragment is visible starts a filter task on the IO dispatcher in the view
 * model's scope. The task is scoped to a contract when a non-zero contractId was passed. The
 * attachments LiveData observer, registered in onViewCreated, turns the result into header rows
 * (type 1) and item rows (type 2), replaces the adapter data and toggles the empty view. Item taps
 * go to AttachmentListCallbacks, and the adapter's own callback prepares a single attachment
 * behind a loading indicator.
 */
package com.game.mail.models.attachment.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.base.BaseBindingFragment
import com.game.mail.databinding.FragmentListWithEmptyBinding
import kotlinx.coroutines.launch
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.attachment.AttachmentViewModel
import com.game.mail.models.attachment.FilterByNoTypeAndContractIdTask
import com.game.mail.models.attachment.FilterByNoTypeTask
import com.game.mail.utils.FileTypeHelper
import com.game.mail.utils.MailUtils.formatCalendarMonth
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import app.adapter.AttachmentMultiAdapter
import app.ui.model.AttachmentData
import com.game.mail.utils.MailUtils

/**
 * 邮箱附件列表
 */
class AttachmentListFragment : BaseBindingFragment<FragmentListWithEmptyBinding>() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Falls back to 0 when arguments or the key are missing, and 0 selects the task that does not
     * filter by contract.
     */
    private val contractId by lazy {
        arguments?.getLong("contractId", 0L) ?: 0L
    }
    /**
     * Copied onto every item row's downloading flag when the list is built.
     */
    private val editMode by lazy {
        arguments?.getBoolean("editMode") ?: false
    }

    private val attachmentViewModel by viewModels<AttachmentViewModel>()

    /**
     * Shows a non-cancelable loading indicator while prepareAttachments handles just the tapped
     * entry, and hides it on every emission of the returned LiveData.
     */
    val adapter by lazy {
        AttachmentMultiAdapter { _, fileEntry ->
            showLoading(false)
            attachmentViewModel.prepareAttachments(requireContext(), listOf(fileEntry.attachmentEntity)).observe(
                viewLifecycleOwner
            ) {
                dismissLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the query when the fragment is not visible; the query runs again on each resume.
        if (!isVisible)
            return
        // Only these extensions are included in the query results.
        val includedExtensions =
            FileTypeHelper.imageExtensions + FileTypeHelper.videoExtensions +
                    FileTypeHelper.audioExtensions
        if (contractId != 0L)
            attachmentViewModel.viewModelScope.launch(Dispatchers.IO) {
                FilterByNoTypeAndContractIdTask(
                    attachmentViewModel, contractId, includedExtensions
                ).execute()
            }
        else
            attachmentViewModel.viewModelScope.launch(Dispatchers.IO) {
                FilterByNoTypeTask(
                    attachmentViewModel, includedExtensions
                ).execute()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            rv.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rv.adapter = adapter
            adapter.setOnItemClickListener(AttachmentListCallbacks(this@AttachmentListFragment))
            attachmentViewModel.attachmentsLiveData.observe(viewLifecycleOwner) { atts ->
                val groupedList = if (atts.isEmpty()) {
                    emptyList<AttachmentData>() // 列表为空时返回空列表
                } else {
                    // 1 为月份标题，2 为附件条目
                    val groupedList = mutableListOf<AttachmentData>()
                    // queryDate tracks the month of the current group; it is seeded from the first
                    // attachment, which gets its header before the loop.
                    val queryDate = Calendar.getInstance()
                    queryDate.setTimeInMillis(atts.get(0).sentDate)
                    val date = Calendar.getInstance()
                    groupedList.add(
                        AttachmentData(
                            1,
                            atts.get(0),
                            formatCalendarMonth(queryDate)
                        )
                    )
                    // The first item matches queryDate, so it gets no second header. Dates Mar 5,
                    // Mar 2, Feb 28 give [Mar header, Mar 5, Mar 2, Feb header, Feb 28].
                    for (index in atts.indices) {
                        val item = atts.get(index)
                        date.setTime(Date(item.sentDate))
                        // Both year and month are compared, so March of two different years forms
                        // two groups. A header is added only when an item's month differs from the
                        // previous group, so a month that comes back later in the list gets
                        // another header.
                        if (date.get(Calendar.YEAR) != queryDate.get(Calendar.YEAR) || date.get(
                                Calendar.MONTH
                            ) != queryDate.get(Calendar.MONTH)
                        ) {
                            queryDate.setTimeInMillis(item.sentDate)
                            groupedList.add(
                                AttachmentData(
                                    1,
                                    item,
                                    formatCalendarMonth(queryDate)
                                )
                            )
                        }
                        // The empty text is used because item rows show the attachment itself
                        // rather than a title.
                        groupedList.add(AttachmentData(2, item, "").also {
                            it.downloading = editMode
                        })
                    }
                    groupedList
                }


                // Clearing first means an empty result leaves the adapter empty, with only the
                // empty view shown.
                if (adapter.data.size > 0) {
                    adapter.data.clear()
                }
                vEmpty.setVisibleOrGone(atts.isEmpty())
                if (atts.isNotEmpty()) {
                    if (groupedList !== adapter.data) {
                        adapter.data.clear()
                        if (groupedList.isNotEmpty()) {
                            adapter.data.addAll(groupedList)
                        }
                    } else {
                        if (groupedList.isNotEmpty()) {
                            val copy = ArrayList<AttachmentData>(groupedList)
                            adapter.data.clear()
                            adapter.data.addAll(copy)
                        } else {
                            adapter.data.clear()
                        }
                    }
                }
                // The whole list is rebuilt, so a full refresh is used rather than item-level
                // notifications.
                adapter.notifyDataSetChanged()
            }
            // Loads the empty-state illustration scaled to 160 by 128 dp, converted to pixels.
            Glide.with(this@AttachmentListFragment)
                .asDrawable()
                .load(R.drawable.ic_no_more_mails)
                .override(MailUtils.dpToPx(160f), MailUtils.dpToPx(128f))
                .into(iconIv)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_list_with_empty
    }


}
