/*
 * Sends a mail with a PDF attachment through GreenMail and follows it through the app. It opens
 * the mail list, waits until the attachment row is stored with its mail, and refreshes so the
 * attachment panel's first page lists it. Clicking the row starts the preview, which downloads the
 * file over IMAP; its path is written into the attachment row and the file's text is checked.
 */
package com.game.mail.models.attachment.list

import com.game.mail.models.attachment.preview.AttachmentPreviewActivity
import com.game.mail.models.mail.MailScreens
import com.game.mail.models.mail.MailScreens.signedIn
import com.game.mail.room.MailDatabase
import com.icegreen.greenmail.util.GreenMailUtil
import app.mail.core.FolderNames
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StandIns
import java.io.File

/** The attachments of the mailbox are listed in the main screen's attachment panel; the preview downloads one over IMAP. */
@RunWith(RobolectricTestRunner::class)
class AttachmentBrowseTest {

    @Test
    fun attachmentOfAMailIsListedAndDownloadedForItsPreview() {
        StandIns().use { standIns ->
            standIns.signedIn()
            // GreenMailUtil's order is recipient, sender, subject, body, bytes, content type, file
            // name, description, server, so bob sends the PDF to ann.
            GreenMailUtil.sendAttachmentEmail("ann@mail.example", "bob@mail.example", "Report", "See the notes",
                "%PDF-1.4 quarter figures".toByteArray(), "application/pdf", "notes.pdf", "notes", standIns.mail.smtp.serverSetup)
            val (main, list) = MailScreens.openMailList("Report")
            val dao = MailDatabase.getInstance().mailDao()
            // No extension is excluded, and the folder list is FolderNames.names.
            fun attachments() = dao.getAttachmentsExcludingExtensions("ann@mail.example", emptyList(), FolderNames.names)
            MailScreens.waitFor("the attachment stored with its mail") {
                attachments().isNotEmpty()
            }

            list.binding.folderMenu.menuRefresh.performClick()
            var page: AttachmentListFragment? = null
            MailScreens.waitFor("the documents page") {
                // ViewPager2's FragmentStateAdapter tags its pages "f" plus the item id, so "f0"
                // is the first page of the AttachmentFragment's pager.
                page = list.childFragmentManager.findFragmentByTag("AttachmentFragment")
                    ?.childFragmentManager?.findFragmentByTag("f0") as AttachmentListFragment?
                page?.adapter?.data.orEmpty().isNotEmpty()
            }
            MailScreens.waitFor("the attachment row") { MailScreens.rows(page!!.binding.rv).any { "notes.pdf" in MailScreens.texts(it) } }
            MailScreens.rows(page!!.binding.rv).first { "notes.pdf" in MailScreens.texts(it) }.performClick()

            // The preview intent is taken from the main activity's started activities and built by
            // hand, because Robolectric does not launch it.
            val intent = shadowOf(main).nextStartedActivity
            Robolectric.buildActivity(AttachmentPreviewActivity::class.java, intent).setup()
            var path = ""
            MailScreens.waitFor("the attachment downloaded") {
                // single() also checks that the mail has exactly one attachment row; filePath
                // stays empty until the download has finished.
                path = attachments().single().filePath
                path.isNotEmpty()
            }
            assertEquals("%PDF-1.4 quarter figures", File(path).readText())
        }
    }
}
