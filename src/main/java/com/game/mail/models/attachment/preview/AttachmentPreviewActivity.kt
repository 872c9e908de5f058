/*
 * Shows a swipeable pager of the attachments passed in through IntentBuilder.createIntent and
 * opens it at the requested position. initViews reads the extras, makes the status bar transparent
 * with a spacer sized to its height, and wires the buttons and the pager. It then observes two
 * MailViewModel streams. The second stream removes attachments whose mail ids it emits and closes
 * the screen when none are left. AttachmentSaveLauncher and AttachmentSaveHandler reach
 * mailViewModel through this activity.
 */
package com.game.mail.models.attachment.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import com.game.mail.R
import com.game.mail.base.BaseBindingActivity
import com.game.mail.base.EventObserver
import com.game.mail.databinding.ActivityAttachmentPreviewBinding
import com.game.mail.dialog.DialogClickListener
import com.game.mail.dialog.SwitchActionClickListener
import com.game.mail.dialogfragment.ActionClickListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.mail.MailViewModel
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.UiUtils
import com.gyf.immersionbar.ImmersionBar

class AttachmentPreviewActivity :
    BaseBindingActivity<ActivityAttachmentPreviewBinding>() {

    private val isSendLazy = lazy { intent?.getBooleanExtra(IntentBuilder.KEY_IS_SEND, false)?:false}
    private val isSendAltLazy = lazy { intent?.getBooleanExtra(IntentBuilder.KEY_IS_SEND, false)?:false }
    val attachments = ArrayList<AttachmentEntity>()

    val mailViewModel by viewModels<MailViewModel>()
    override fun getLayoutId(): Int  = R.layout.activity_attachment_preview

    override fun initViews(bundle: Bundle?) {
        // Clearing first keeps a repeated initViews call on the same instance from doubling the
        // list. A missing extra becomes an empty list.
        attachments.clear()
        attachments.addAll(intent?.getParcelableArrayListExtra<AttachmentEntity>(IntentBuilder.KEY_ATTACHMENTS) ?: emptyList())

        ImmersionBar.with(this).fitsSystemWindows(false).statusBarAlpha(0f).init()
        // The status bar is transparent and not fitted, so this spacer takes the status bar's
        // height to keep content below it.
        binding.statusBar.updateLayoutParams {
            height = UiUtils.getStatusBarHeight()
        }
        binding.back.setOnClickListener(ActionClickListener(this, 1))

        binding.goDetail.setVisibleOrGone(!isSendLazy.value || !isSendAltLazy.value)

        binding.more.setOnClickListener(DialogClickListener(this, 3))

        binding.goDetail.setOnClickListener(SwitchActionClickListener(this, 2))

        binding.viewPager.registerOnPageChangeCallback(PreviewPageChangeListener(this))
        // The pruning observer below edits this same attachments list in place and then calls
        // notifyDataSetChanged on the adapter.
        binding.viewPager.adapter = AttachmentPagerAdapter(this, attachments)

        // Set after the adapter because ViewPager2 ignores setCurrentItem while it has none. A
        // position past the end lands on the last page.
        binding.viewPager.setCurrentItem(intent?.getIntExtra(IntentBuilder.KEY_POSITION, DEFAULT_POSITION)?: DEFAULT_POSITION)

        mailViewModel.mailIdsLiveData2.observe(this, EventObserver(this, 1))

        // Drop attachments whose mail is in the emitted id list; close when none remain
        mailViewModel.mailIdsLiveData.observe(this, Observer { mailIds ->
            val updatedAttachments = ArrayList<AttachmentEntity>()

            // Example: attachments from mails 7, 7 and 9 with emitted ids [7] leave only the
            // mail-9 attachment. Ids [7, 9] leave none, so the screen finishes.
            for (attachment in attachments) {
                if (!mailIds.contains(attachment.mailId)) {
                    updatedAttachments.add(attachment)
                }
            }

            if (updatedAttachments.isEmpty()) {
                finish()
            } else {
                attachments.clear()
                attachments.addAll(updatedAttachments)
                binding.viewPager.adapter?.notifyDataSetChanged()
            }
        })
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    class IntentBuilder {
        companion object {
            const val KEY_POSITION = "position"
            const val KEY_ATTACHMENTS = "attachments"
            const val KEY_IS_SEND = "isSend"

            fun createIntent(
                context: Context,
                attachments: ArrayList<AttachmentEntity>,
                position: Int = DEFAULT_POSITION,
                isSend: Boolean = false,
                isSendAlt: Boolean = false
            ): Intent {
                // initViews reads these keys back. A missing position falls back to
                // DEFAULT_POSITION there, as it does here by default.
                return Intent(context, AttachmentPreviewActivity::class.java)
                    .putExtra(KEY_ATTACHMENTS, attachments)
                    .putExtra(KEY_POSITION, position)
                    .putExtra(KEY_IS_SEND, isSend)
                    .putExtra(KEY_IS_SEND, isSendAlt)
            }
        }
    }
}
