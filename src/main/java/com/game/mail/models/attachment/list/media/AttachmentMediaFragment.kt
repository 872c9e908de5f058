/*
 * Lists stored mail attachments of one media kind as a vertical list grouped by calendar month,
 * and lets the host read back the selected items. The arguments set by newInstance choose images
 * or audio/video, an optional contract filter, and whether items can be selected. onResume asks
 * AttachmentViewModel to filter, and the observer set in onViewCreated rebuilds mediaGroups from
 * attachmentsLiveData and then refreshes the adapter. mediaGroups is the single list shared by the
 * adapter, both callbacks and getSelectedMedia.
 */
package com.game.mail.models.attachment.list.media

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.base.BaseBindingFragment
import com.game.mail.databinding.FragmentListWithEmptyBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.attachment.AttachmentViewModel
import com.game.mail.models.attachment.filterByType
import com.game.mail.models.attachment.filterByTypeAndContractId
import com.game.mail.models.attachment.preview.AttachmentPreviewActivity
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.FileTypeHelper
import com.game.mail.utils.MailUtils
import app.ui.model.GroupData
import app.ui.model.MediaData
import java.net.URLConnection
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class AttachmentMediaFragment : BaseBindingFragment<FragmentListWithEmptyBinding>() {

    companion object Factory {
        const val DEFAULT_VALUE = 0

        /**
         * A mediaType equal to DEFAULT_VALUE (0) selects images, and any other value selects audio
         * plus video. A contractId of 0 means no contract filter.
         */
        fun newInstance(
            mediaType: Int, contractId: Long = 0L, editMode: Boolean = false
        ): AttachmentMediaFragment {
            return AttachmentMediaFragment().apply {
                this.arguments = Bundle().apply {
                    putBoolean("editMode", editMode)
                    putInt("mediaType", mediaType)
                    putLong("contractId", contractId)
                }
            }
        }
    }

    /**
     * Missing arguments fall back to false, DEFAULT_VALUE and 0, so a fragment created without
     * newInstance shows images from every contract and cannot select them.
     */
    private val editMode by lazy { arguments?.getBoolean("editMode") ?: false }
    private val mediaType by lazy { arguments?.getInt("mediaType") ?: DEFAULT_VALUE }
    private val contractId by lazy { arguments?.getLong("contractId", 0L) ?: 0L }

    /**
     * The adapter holds this same list reference, so it is cleared and refilled in place and never
     * reassigned.
     */
    private val mediaGroups = ArrayList<GroupData<String, MediaData>>()
    private val attachmentViewModel by viewModels<AttachmentViewModel>()

    private val adapter by lazy {
        // The primary callback flattens all groups in display order and finds the tapped item's
        // index by attachmentId, then opens the preview on that index. For groups of 2 and 3
        // items, tapping the second item of the second group gives position 3. The secondary
        // callback prepares just that one attachment and redraws only its cell, identified by
        // group and child position.
        AttachMediaAdapter(
            mediaGroups,
            primaryCallback = { _, _, _, media ->
                // open preview
                val allMedia = mediaGroups.flatMap { it.child }
                var currentPosition = 0
                val allMediaEntities = arrayListOf<AttachmentEntity>()
                for (index in allMedia.indices) {
                    val entity = allMedia[index].attachmentEntity
                    // If an id appears more than once, the last match wins. If there is no match,
                    // the position stays 0.
                    if (entity.attachmentId == media.attachmentEntity.attachmentId) {
                        currentPosition = index
                    }
                    allMediaEntities.add(entity)
                }
                startActivity(
                    AttachmentPreviewActivity.IntentBuilder.createIntent(
                        requireContext(),
                        allMediaEntities,
                        currentPosition
                    )
                )

            }, secondaryCallback = { groupChild, _, childPosition, media ->
                this.showLoading(false)

                // xử lý nguồn dữ liệu
                attachmentViewModel.prepareAttachments(
                    requireContext(),
                    listOf(media.attachmentEntity)
                ).observe(viewLifecycleOwner) {

                    // thực hiện cập nhật lại danh sách
                    binding.recyclerView.adapter?.notifyItemChanged(
                        groupChild, childPosition
                    )

                    // tắt thanh loading
                    this.dismissLoading()
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_with_empty
    }

    /**
     * Collects items in group order, then child order. The result is empty before any data has
     * arrived.
     */
    fun getSelectedMedia(): List<MediaData> {
        val selected = ArrayList<MediaData>()
        for (group in mediaGroups) {
            group.child.forEach { if (it.selected) selected.add(it) }
        }
        return selected
    }

    /**
     * Filtering runs again on every visible resume, so the list refreshes when the user returns
     * from the preview. The result is delivered only through the attachmentsLiveData observer
     * registered in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        if (isVisible) {
            val fileExtensions = if (mediaType == DEFAULT_VALUE) {
                FileTypeHelper.imageExtensions
            } else {
                FileTypeHelper.audioExtensions + FileTypeHelper.videoExtensions
            }
            if (contractId != 0L) {
                attachmentViewModel.filterByTypeAndContractId(contractId, fileExtensions)
            } else {
                attachmentViewModel.filterByType(fileExtensions)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // The list is cleared first, so an empty result leaves no stale rows.
        attachmentViewModel.attachmentsLiveData.observe(viewLifecycleOwner) {
            mediaGroups.clear()

            // cập nhật giao diện trống
            binding.vEmpty.setVisibleOrGone(it.isEmpty())

            // lấy về danh sách cần hiển thị
            if (it.isNotEmpty()) {
                val selectedGroups = if (it.isEmpty()) {
                    emptyList()
                } else {
                    arrayListOf<GroupData<String, MediaData>>().also { result ->
                        val calendar = Calendar.getInstance()
                        // The first month header comes from the first entity. A new group starts
                        // whenever an entry's month differs from the current group's, so grouping
                        // follows input order: entries dated Jan, Jan, Feb, Jan give three groups,
                        // Jan(2), Feb(1), Jan(1).
                        calendar.timeInMillis = it[0].sentDate

                        val date = Calendar.getInstance()
                        var current = arrayListOf<MediaData>()
                        result.add(
                            GroupData(
                                current, MailUtils.formatCalendarMonth(calendar)
                            )
                        )

                        // Each entry's type is guessed from its file name. A content type starting
                        // with audio or video gives 1. Anything else gives 0, including names
                        // whose type cannot be guessed, because a null result never equals 0.
                        for (nativeEntity in it) {
                            date.time = Date(nativeEntity.sentDate)
                            // Comparing the year as well keeps March of two different years in
                            // separate groups.
                            if (date[Calendar.YEAR] != calendar[Calendar.YEAR] || date[Calendar.MONTH] != calendar[Calendar.MONTH]) {
                                calendar.timeInMillis = nativeEntity.sentDate
                                current = arrayListOf()
                                result.add(
                                    GroupData(
                                        current, MailUtils.formatCalendarMonth(calendar)
                                    )
                                )
                            }

                            // xác định loại tệp tin
                            var type: Int = when {
                                // nếu là audio => type là 1
                                URLConnection.guessContentTypeFromName(nativeEntity.fileName)
                                    ?.indexOf("audio") == 0 -> 1

                                // nếu là video => type là 1
                                URLConnection.guessContentTypeFromName(nativeEntity.fileName)
                                    ?.indexOf("video") == 0 -> 1

                                // nếu ở đây => về type có kiểu là 0
                                else -> 0
                            }

                            // khởi tạo MediaData
                            val child = MediaData(type, nativeEntity)
                            // Items can only be selected when the fragment was created in edit
                            // mode.
                            child.selectable = editMode
                            current.add(child)
                        }
                    }
                }
                mediaGroups.addAll(selectedGroups)
            }

            // This runs for empty results too, so the list and the empty view stay in step.
            adapter.notifyDataSetChanged()
        }

        // Loads the empty-state image scaled to 160 by 128 dp, converted to pixels, with the
        // request tied to this fragment's lifecycle.
        Glide.with(this).asBitmap().load(R.drawable.ic_attach_tile_empty)
            .override(MailUtils.dpToPx(160f), MailUtils.dpToPx(128f)).into(binding.ivEmpty)
    }
}
