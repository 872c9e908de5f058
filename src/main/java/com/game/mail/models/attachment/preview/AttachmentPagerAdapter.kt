/*
 * Feeds a ViewPager2 with one fragment per attachment. The kind of fragment comes from
 * FileTypeHelper.getFileType on the file name: 0 gives ImagePreviewFragment, 1 and 2 give
 * AttachmentPreviewFragment, and any other value gives FileInfoFragment. Each page receives its
 * attachment under the "attachment" key that AttachmentBaseFragment reads back.
 */
package com.game.mail.models.attachment.preview

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.FileUtils
import com.game.mail.utils.FileTypeHelper
import java.io.File
import com.game.mail.utils.UiUtils

class AttachmentPagerAdapter(
    activity: FragmentActivity,
    val attachments: ArrayList<AttachmentEntity>
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = attachments.size

    // Pages are keyed by their attachment, not by position, so once attachments are dropped their
    // pages go and the others keep theirs.
    override fun getItemId(position: Int): Long = System.identityHashCode(attachments[position]).toLong()

    /**
     * This must use the same id formula as getItemId, or the adapter would drop or keep the wrong
     * saved pages. It scans the whole list on each call.
     */
    override fun containsItem(itemId: Long): Boolean = attachments.any { System.identityHashCode(it).toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val attachment = attachments[position]
        val ext = FileTypeHelper.imageExtensions
        val fileType = FileTypeHelper.getFileType(File(attachment.fileName))
        return when (fileType) {
            0 -> {
                ImagePreviewFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("attachment", attachment)
                    }
                }
            }

            1, 2 -> {
                AttachmentPreviewFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("attachment", attachment)
                    }
                }
            }

            else -> {
                // Type 3 gets the same info page as any unknown type, but its file name is logged
                // first.
                if (fileType == 3) {
                    UiUtils.logDebug(attachment.fileName)
                }
                createFileInfoFragment(attachment)
            }
        }
    }

    /**
     * Puts the attachment under the same "attachment" key as the other branches, so the base
     * fragment's getAttachment finds it.
     */
    private fun createFileInfoFragment(attachment: AttachmentEntity): FileInfoFragment {
        return FileInfoFragment().apply {
            arguments = Bundle().apply {
                putParcelable("attachment", attachment)
            }
        }
    }
}
