/*
 * Bottom dialog for picking attachments across three pages, a list page and two media pages, all
 * created in edit mode and shown in a ViewPager2 whose tabs come from AttachmentTabAdapter. The
 * pages are kept in lazy fields so the confirm listener, DialogClickListener2 kind 0, reads the
 * selection from the same instances the pager shows. showDialog stores the result callback before
 * showing the dialog. The confirm listener later passes the merged selection to that callback and
 * dismisses.
 */
package com.game.mail.dialogfragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.game.mail.R
import com.game.mail.databinding.FragmentSelectAttachmentDialogBinding
import com.game.mail.dialog.SwitchActionClickListener
import com.game.mail.models.attachment.list.AttachmentListFragment
import com.game.mail.models.attachment.list.media.AttachmentMediaFragment
import com.game.mail.room.entity.AttachmentEntity
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.TabPageChangeListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class SelectAttachmentDialogFragment : BottomBindingDialogFragment<FragmentSelectAttachmentDialogBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_select_attachment_dialog

    /**
     * Stays null until showDialog sets it. As a plain field, it is not restored if the fragment is
     * recreated.
     */
    var onAttachmentsChosen: ((List<AttachmentEntity>) -> Unit)? = null

    val firstMediaFragment by lazy {
        AttachmentMediaFragment.newInstance(0, editMode = true)
    }
    val secondMediaFragment by lazy {
        AttachmentMediaFragment.newInstance(1, editMode = true)
    }
    val attachmentFragment by lazy {
        AttachmentListFragment().apply {
            arguments = Bundle().apply {
                putBoolean("editMode", true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.ivClose.setOnClickListener(SwitchActionClickListener(this, 1))
        dataBinding.tvConfirm.setOnClickListener(DialogClickListener2(this, 0))
        // A limit of 3 keeps all three pages alive off screen, so the selections on pages out of
        // view can still be read on confirm.
        dataBinding.viewPager.offscreenPageLimit = 3
        val language = viewModel.language.value
        // These three labels set both the page count and the tab titles. With no language value,
        // the titles are null, but there are still three pages.
        val media = arrayOf(
            language?.documentStr,
            language?.imageStr,
            language?.videoStr,
        ).toCollection(ArrayList())
        dataBinding.viewPager.apply {
            adapter = object : FragmentStateAdapter(this@SelectAttachmentDialogFragment) {
                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        // The order matches the titles: the document tab shows the list page, and
                        // the image and video tabs show the two media pages.
                        0 -> attachmentFragment
                        1 -> firstMediaFragment
                        2 -> secondMediaFragment
                        else -> Fragment()
                    }
                }

                override fun getItemCount(): Int {
                    return media.size
                }
            }
        }
        val indicator: MagicIndicator = dataBinding.attachmentIndicator
        indicator.apply {
            setNavigator(CommonNavigator(requireContext()).apply {
                setScrollPivotX(0.35f)
                setAdjustMode(true)
                setAdapter(AttachmentTabAdapter(this@SelectAttachmentDialogFragment, media))
            })
        }
        // Pager changes move the indicator, while tab clicks move the pager back through
        // PageSwitchClickListener.
        dataBinding.viewPager.registerOnPageChangeCallback(TabPageChangeListener(indicator))
    }

    fun showDialog(fragmentManager: FragmentManager, onChosen: (List<AttachmentEntity>) -> Unit) {
        // Exceptions from show, such as showing after state is saved, are printed and then
        // swallowed.
        try {
            // A call made while the dialog is already added returns early, so the first callback
            // stays in place.
            if (isAdded) return

            onAttachmentsChosen = onChosen
            show(fragmentManager, "SelectAttachmentDialogFragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
