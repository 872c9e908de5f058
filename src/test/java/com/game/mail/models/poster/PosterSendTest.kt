package com.game.mail.models.poster

import android.view.View
import com.game.mail.R
import com.game.mail.models.mail.MailScreens
import com.game.mail.models.mail.MailScreens.messages
import com.game.mail.models.mail.MailScreens.signedIn
import com.game.mail.models.mail.detail.MailDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.game.mail.room.MailDatabase
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.StandIns
import javax.mail.Message

/** A reply written on the compose screen, opened from the read mail, is sent over SMTP to its sender; a mail left on back is kept as a draft; a sent mail is kept and listed in Sent. */
@RunWith(RobolectricTestRunner::class)
class PosterSendTest {

    @Test
    fun replyFromTheDetailIsSentToTheSender() {
        StandIns().use { standIns ->
            standIns.signedIn()
            val (main, list) = MailScreens.openMailList()
            // The click goes to the row's mail_content_layout child; the detail fragment then
            // loads its mail asynchronously, hence the wait that follows.
            MailScreens.row(list, "Welcome aboard").findViewById<View>(R.id.mail_content_layout)!!.performClick()
            var detail: MailDetailFragment? = null
            // The lambda both captures the fragment into detail and tests its content. orEmpty
            // turns a not-yet-loaded null into "", so the condition stays false until the mail
            // body has arrived.
            MailScreens.waitFor("the mail opened") {
                detail = main.supportFragmentManager.findFragmentByTag("MailDetailFragment") as MailDetailFragment?
                detail?.mailInfo?.mailEntity?.content.orEmpty().contains("First mail")
            }
            // The !! holds: waitFor returns only once the condition held, and "" never contains
            // "First mail", so a null detail cannot pass.
            detail!!.binding.k.performClick()

            // Robolectric records started activities instead of launching them;
            // nextStartedActivity pops the recorded intent, and the compose screen is built from
            // it by hand.
            val intent = shadowOf(main).nextStartedActivity
            val poster = Robolectric.buildActivity(PosterActivity::class.java, intent).setup().get()
            // The recipient view is filled after the screen is set up, so it is polled before its
            // list is compared.
            MailScreens.waitFor("the sender as recipient") { poster.binding.recipientView.getReceivers().isNotEmpty() }
            assertEquals(listOf("bob@mail.example"), poster.binding.recipientView.getReceivers())
            poster.binding.richEditor.setHtml("Thanks, Bob")
            poster.binding.sendButton.performClick()

            MailScreens.waitFor("the reply on GreenMail") { standIns.mail.receivedMessages.size == 3 } // bob's copy, ann's Sent
            val reply = standIns.mail.receivedMessages.last()
            // single() also fails the test if the reply carries more than one TO address.
            assertEquals("bob@mail.example", reply.getRecipients(Message.RecipientType.TO).single().toString())
            assertTrue(reply.subject, reply.subject.contains("Welcome aboard"))
            // isFinishing is true once finish() has been called, before the activity is destroyed,
            // so it shows that sending closed the screen.
            assertTrue(poster.isFinishing)
        }
    }

    @Test
    fun mailWrittenFromTheListIsSavedAsADraftOnBack() {
        StandIns().use { standIns ->
            standIns.signedIn()
            val (main, list) = MailScreens.openMailList()
            // Compose is opened from the list header here, so the intent carries no mail to reply
            // to.
            list.binding.layoutHead.ivMore.performClick()
            val poster = Robolectric.buildActivity(PosterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            poster.binding.subjectEdit.setText("Half done")
            poster.binding.richEditor.setHtml("To be continued")

            // back asks whether to keep it; its first entry saves the draft
            @Suppress("DEPRECATION") poster.onBackPressed()
            // getLatestDialog is the dialog opened by back; rows() yields its list items in order,
            // and the click goes to the first.
            MailScreens.rows(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)!!).first().performClick()
            MailScreens.waitFor("the draft on GreenMail") { standIns.messages("Drafts").isNotEmpty() }
            assertEquals("Half done", standIns.messages("Drafts").single().mimeMessage.subject)
            assertTrue(poster.isFinishing)
        }
    }

    @Test
    fun sentMailIsKeptInTheLocalSentFolder() {
        StandIns().use { standIns ->
            standIns.signedIn()
            // No list is opened: the intent from buildIntent alone starts the compose screen, and
            // the session comes from signedIn.
            val poster = Robolectric.buildActivity(PosterActivity::class.java, PosterActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get()
            // The address is typed into the recipient view's inner et_receiver field, with the
            // same trailing space as in sentMailIsListedReadInTheSentFolder.
            poster.binding.recipientView.findViewById<android.widget.EditText>(R.id.et_receiver)!!.setText("dave@mail.example ")
            poster.binding.subjectEdit.setText("Kept")
            poster.binding.sendButton.performClick()

            MailScreens.waitFor("the mail on GreenMail") { standIns.mail.receivedMessages.any { it.subject == "Kept" } }
            MailScreens.waitFor("the mail in the local sent folder") {
                MailDatabase.getInstance().mailDao().queryMailDetailsInFolder("FOLDER_LOCAL_SENT", "ann@mail.example").any { it.mailEntity.subject == "Kept" }
            }
        }
    }

    @Test
    fun sentMailIsListedReadInTheSentFolder() {
        StandIns().use { standIns ->
            standIns.signedIn()
            val (main, list) = MailScreens.openMailList()
            list.binding.layoutHead.ivMore.performClick()
            val poster = Robolectric.buildActivity(PosterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            poster.binding.recipientView.findViewById<android.widget.EditText>(R.id.et_receiver)!!.setText("dave@mail.example ")
            poster.binding.subjectEdit.setText("Sent today")
            poster.binding.sendButton.performClick()
            MailScreens.waitFor("the mail on GreenMail") { standIns.mail.receivedMessages.any { it.subject == "Sent today" } }

            // Tapping the folder name opens the folder menu, and menuSwitch changes the list's
            // folder; the wait then watches the view model's LiveData, not the views.
            list.binding.layoutHead.tvFolderName.performClick()
            list.binding.folderMenu.menuSwitch.performClick()
            MailScreens.waitFor("the mail listed in Sent") { list.viewModel.mailListLiveData.value.orEmpty().any { it.mailEntity.subject == "Sent today" } }
            // The LiveData can hold the row before the adapter has bound it; idling the main
            // looper lets the RecyclerView lay out, so row() finds the view.
            ShadowLooper.idleMainLooper()
            // what the user sent is read: its row shows no unread dot
            assertEquals(View.GONE, MailScreens.row(list, "Sent today").findViewById<View>(R.id.unread_dot)!!.visibility)
        }
    }
}
