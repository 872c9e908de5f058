package com.game.mail.models.mail.detail

import android.net.Uri
import java.util.Date
import java.util.Properties
import javax.mail.Flags
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetHeaders
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart
import java.util.Base64
import android.view.View
import android.webkit.WebResourceRequest
import com.game.mail.models.mail.MainActivity
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.poster.PosterActivity
import com.game.mail.room.entity.MailDetailInfo
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import com.game.mail.R
import com.game.mail.models.mail.MailScreens
import com.game.mail.models.mail.MailScreens.signedIn
import com.game.mail.models.mail.MailScreens.messages
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StandIns

/** A tap on a mail of the list opens it with its body from the IMAP server; its delete moves it to the trash; a mailto link writes to its address; a file part named in gbk keeps its name. */
@RunWith(RobolectricTestRunner::class)
class MailReadTest {

    /** Opens the seeded mail from the list of [main] and waits for its body. */
    private fun openWelcomeMail(main: MainActivity, list: MailListFragment): MailDetailFragment {
        // The tap goes to the row's mail_content_layout view, not to the row itself.
        MailScreens.row(list, "Welcome aboard").findViewById<View>(R.id.mail_content_layout)!!.performClick()
        var detail: MailDetailFragment? = null
        // The fragment is looked up on each poll because it is added after the tap; the wait ends
        // only when its view exists and the data last loaded into binding.p contains the body text
        // First mail.
        MailScreens.waitFor("the body shown") {
            detail = main.supportFragmentManager.findFragmentByTag("MailDetailFragment") as MailDetailFragment?
            detail?.view != null && shadowOf(detail!!.binding.p).lastLoadDataWithBaseURL?.data.orEmpty().contains("First mail")
        }
        // detail is non-null here because the wait can only end after a lookup found it.
        return detail!!
    }

    @Test
    fun tappedMailShowsItsBodyAndDeleteMovesItToTheTrash() {
        StandIns().use { standIns ->
            standIns.signedIn()
            val (main, list) = MailScreens.openMailList()
            val detail = openWelcomeMail(main, list)
            // binding.h must show the opened mail's subject.
            assertEquals("Welcome aboard", detail.binding.h.text.toString())
            // the sender's address opens its sheet, whose first entry writes to the sender
            detail.binding.b.b.performClick()
            // The sheet is the latest dialog; the compose screen its first row starts is only
            // recorded, so its intent is read on the next line.
            MailScreens.rows(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)!!).first().performClick()
            // INTENT_KEY_TEMP carries a MailDetailInfo whose toAddress lists the recipients; it
            // must hold bob's address and nothing else.
            val to = shadowOf(main).nextStartedActivity.getParcelableExtra<MailDetailInfo>("INTENT_KEY_TEMP")!!.toAddress
            assertEquals(listOf("bob@mail.example"), to.map { it.contractEntity?.mailAddress })

            // After binding.f is tapped, the server must hold the mail in Trash and no longer in
            // INBOX, so it was moved and not copied.
            detail.binding.f.performClick()
            MailScreens.waitFor("the mail in the trash on GreenMail") { standIns.messages("Trash").size == 1 }
            assertEquals(0, standIns.messages("INBOX").size)
        }
    }

    @Test
    fun mailtoLinkInTheBodyOpensTheComposeScreenForItsAddress() {
        StandIns().use { standIns ->
            standIns.signedIn()
            val (main, list) = MailScreens.openMailList()
            val body = openWelcomeMail(main, list).binding.p
            // A hand-built request stands for a tap on a mailto link in the body, marked as a
            // main-frame GET made with a gesture.
            val link = object : WebResourceRequest {
                override fun getUrl() = Uri.parse("mailto:carol@mail.example")
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            // true means the page client handles the link itself instead of letting the page load
            // it; the address sheet it opens is checked next.
            assertTrue(shadowOf(body).webViewClient.shouldOverrideUrlLoading(body, link))

            // the address sheet's first entry writes to it
            val sheet = ShadowDialog.getLatestDialog()
            MailScreens.rows(sheet.findViewById(R.id.recyclerView)!!).first().performClick()
            val compose = shadowOf(main).nextStartedActivity
            // The composer is only recorded: its class must be PosterActivity, and its
            // MailDetailInfo must address carol alone.
            assertEquals(PosterActivity::class.java.name, compose.component!!.className)
            val to = compose.getParcelableExtra<MailDetailInfo>("INTENT_KEY_TEMP")!!.toAddress
            assertEquals(listOf("carol@mail.example"), to.map { it.contractEntity?.mailAddress })
        }
    }

    /** A file part of a mail, named in a gbk encoded word, is saved under its own name when the list fetches the body. */
    @Test
    fun fileNamedInGbkIsSavedUnderItsName() {
        StandIns().use { standIns ->
            standIns.signedIn()
            // The report is placed in ann's inbox through GreenMail's managers, not sent over
            // SMTP.
            val user = standIns.mail.managers.userManager.getUser("ann@mail.example")
            val name = "报告.pdf"
            val file = MimeBodyPart(InternetHeaders().apply {
                // The file name goes into the header as an RFC 2047 encoded word: charset gbk, B
                // for base64, and the name's GBK bytes in base64, so the name only comes back
                // whole if it is decoded with that charset.
                addHeader("Content-Type", "application/octet-stream; name=\"=?gbk?B?${Base64.getEncoder().encodeToString(name.toByteArray(charset("GBK")))}?=\"")
                addHeader("Content-Transfer-Encoding", "base64")
            }, Base64.getMimeEncoder().encode(byteArrayOf(1, 2, 3)))
            val report = MimeMessage(Session.getInstance(Properties())).apply {
                setFrom("bob@mail.example"); setRecipients(Message.RecipientType.TO, "ann@mail.example"); subject = "Report"
                // The mail is multipart, with an HTML text part followed by the file part;
                // saveChanges writes the headers before the append.
                setContent(MimeMultipart(MimeBodyPart().apply { setText("<p>The report</p>", "utf-8", "html") }, file)); saveChanges()
            }
            // appendMessage with empty Flags stores the mail unseen and dated now.
            standIns.mail.managers.imapHostManager.getInbox(user).appendMessage(report, Flags(), Date())
            // The list is opened and awaited on the subject Report; the file is stored once the
            // list fetches that mail's body.
            val list = MailScreens.openMailList("Report").second
            MailScreens.waitFor("the file saved under its name") {
                // The name must appear followed by a quote in the mail's json, so it is stored
                // whole as a string value, neither cut short nor left encoded.
                list.viewModel.mailListLiveData.value.orEmpty().any { it.mailEntity.subject == "Report" && it.mailEntity.json.contains("$name\"") }
            }
        }
    }

    @Test
    fun deleteOfAMailInTheTrashRemovesItThereOnly() {
        StandIns().use { standIns ->
            standIns.signedIn()
            val user = standIns.mail.managers.userManager.getUser("ann@mail.example")
            val old = MimeMessage(Session.getInstance(Properties())).apply {
                setFrom("bob@mail.example"); setRecipients(Message.RecipientType.TO, "ann@mail.example")
                subject = "Old news"; setText("Gone"); saveChanges()
            }
            // The old mail goes straight into ann's Trash folder on the server, next to the inbox
            // mail.
            standIns.mail.managers.imapHostManager.getFolder(user, "Trash").appendMessage(old, Flags(), Date())
            val (main, list) = MailScreens.openMailList()
            // The folder title opens the folder menu, and its menuClose entry lists the trash.
            list.binding.layoutHead.tvFolderName.performClick()
            list.binding.folderMenu.menuClose.performClick()
            MailScreens.waitFor("the trash listed") {
                list.viewModel.mailListLiveData.value.orEmpty().any { it.mailEntity.subject == "Old news" }
            }
            MailScreens.row(list, "Old news").findViewById<View>(R.id.mail_content_layout)!!.performClick()
            // The opened trash mail is recognised by the subject in the detail fragment's
            // mailInfo, since the fragment appears after the tap.
            MailScreens.waitFor("the trash mail opened") {
                (main.supportFragmentManager.findFragmentByTag("MailDetailFragment") as MailDetailFragment?)?.mailInfo?.mailEntity?.subject == "Old news"
            }

            (main.supportFragmentManager.findFragmentByTag("MailDetailFragment") as MailDetailFragment).binding.f.performClick()
            // A delete inside the trash must empty Trash on the server and leave INBOX with only
            // its own mail.
            MailScreens.waitFor("the trash emptied on GreenMail") { standIns.messages("Trash").isEmpty() }
            assertEquals(listOf("Welcome aboard"), standIns.messages("INBOX").map { it.mimeMessage.subject })
        }
    }
}
