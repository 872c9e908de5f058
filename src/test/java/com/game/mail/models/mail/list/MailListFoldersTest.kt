/*
 * Exercises the main screen's mail list against GreenMail: marking and moving checked mail,
 * listing the trash, a POP3 mailbox, pull to refresh and the read flag. Most tests sign ann in and
 * open the list with MailScreens.openMailList. The POP3 tests nest an OtherMailbox inside
 * StandIns, add it to the app over POP3 and sign in as its address. Each tap or swipe is followed
 * by a wait on the server's flags and folders, the database rows or the list's LiveData and
 * adapter. A pull is a simulated finger on refreshLayout, with the main looper idled between moves
 * so the gesture advances frame by frame.
 */
package com.game.mail.models.mail.list

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.game.mail.R
import com.game.mail.room.MailDatabase
import com.game.mail.models.mail.MailScreens
import com.game.mail.models.mail.MailScreens.signedIn
import com.game.mail.models.account.OtherMailbox
import com.game.mail.models.poster.PosterActivity
import com.icegreen.greenmail.util.GreenMailUtil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.game.mail.models.mail.MailScreens.messages
import javax.mail.Flags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.StandIns
import java.util.concurrent.TimeUnit

/** The mail list of the main screen: a checked mail marked read, moved to the trash through the folder sheet, and listed there; a POP3 mailbox's list, a pull on it; read state. */
@RunWith(RobolectricTestRunner::class)
class MailListFoldersTest {

    @Test
    fun checkedMailIsMarkedReadThenMovedToTheTrash() {
        StandIns().use { standIns ->
            standIns.signedIn()
            val (_, list) = MailScreens.openMailList()

            // a long press enters edit mode, the row's box checks the mail, "mark read" sets it seen on the server
            MailScreens.row(list, "Welcome aboard").findViewById<View>(R.id.mail_content_layout)!!.performLongClick()
            MailScreens.row(list, "Welcome aboard").findViewById<View>(R.id.checked)!!.performClick()
            // checkAllRead acts on the checked mail; the wait then reads the SEEN flag of the
            // single INBOX message on the server.
            list.binding.checkAllRead.performClick()
            MailScreens.waitFor("the mail seen on GreenMail") {
                standIns.messages("INBOX").single().isSet(Flags.Flag.SEEN)
            }

            // again checked, the folder sheet's trash entry moves it there
            val moved = list.viewModel.mailListLiveData.value.orEmpty().first { it.mailEntity.subject == "Welcome aboard" }.mailEntity.mailId
            // The mail is checked again through a new long press, so the move acts on the same
            // mail.
            MailScreens.row(list, "Welcome aboard").findViewById<View>(R.id.mail_content_layout)!!.performLongClick()
            MailScreens.row(list, "Welcome aboard").findViewById<View>(R.id.checked)!!.performClick()
            list.binding.moveFolder.performClick()
            // Idling the main looper lets the sheet fragment be added before it is looked up by
            // tag.
            ShadowLooper.idleMainLooper()
            val sheet = list.childFragmentManager.findFragmentByTag("MoreOperatorDialogFragment") as DialogFragment
            // The trash entry is found among the views of the sheet's dialog.
            sheet.requireDialog().findViewById<View>(R.id.tvTrashFolder)!!.performClick()
            MailScreens.waitFor("the mail in the trash on GreenMail") { standIns.messages("Trash").size == 1 }
            // An empty INBOX on the server makes it a move, not a copy.
            assertEquals(0, standIns.messages("INBOX").size)
            // the move has ended: its inbox row is gone
            MailScreens.waitFor("the inbox row removed") { MailDatabase.getInstance().mailDao().getMailByIdAndAccount(moved, "ann@mail.example") == null }

            // the folder menu's deleted-mail entry shows the trash as the server holds it
            list.binding.layoutHead.tvFolderName.performClick()
            list.binding.folderMenu.menuClose.performClick()
            // Only a row whose folder is Trash counts, so the list shows the server's trash and
            // not a leftover inbox row.
            MailScreens.waitFor("the trash listed") {
                list.viewModel.mailListLiveData.value.orEmpty().any { it.mailEntity.subject == "Welcome aboard" && it.mailEntity.folderName == "Trash" }
            }
        }
    }

    @Test
    fun pop3MailboxAloneListsItsInboxAndSendsFromTheList() {
        StandIns().use {
            OtherMailbox().use { other ->
                GreenMailUtil.sendTextEmail(other.address, "bob@mail.example", "Over POP3", "Hello", other.mail.smtp.serverSetup)
                // The mailbox is added to the app over POP3 and then made the signed-in account.
                other.addToApp("POP3")
                MailScreens.signedInAs(other.address)
                val (main, list) = MailScreens.openMailList("Over POP3", withBody = false)

                // The list header's ivMore starts the composer, which Robolectric only records, so
                // PosterActivity is built from that intent.
                list.binding.layoutHead.ivMore.performClick()
                val poster = Robolectric.buildActivity(PosterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
                poster.binding.recipientView.findViewById<android.widget.EditText>(R.id.et_receiver)!!.setText("dave@mail.example ")
                poster.binding.subjectEdit.setText("From POP3")
                poster.binding.sendButton.performClick()
                // The send is checked on the second mailbox's own server, by the subject among its
                // received messages.
                MailScreens.waitFor("the mail sent") { other.mail.receivedMessages.any { it.subject == "From POP3" } }
            }
        }
    }

    @Test
    fun pop3PullListsTheMailThatArrivedSinceTheInboxOpened() {
        StandIns().use {
            OtherMailbox().use { other ->
                GreenMailUtil.sendTextEmail(other.address, "bob@mail.example", "Over POP3", "Hello", other.mail.smtp.serverSetup)
                other.addToApp("POP3")
                MailScreens.signedInAs(other.address)
                val (_, list) = MailScreens.openMailList("Over POP3", withBody = false)

                // a finger pulls the list down and lets go, and again after the next mail
                val pull = { action: Int, y: Float -> list.binding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 200f, y, 0)) }
                // Each round sends one more mail over SMTP and then pulls, so the pull has to
                // fetch over POP3 a mail that arrived after the list was shown.
                for (subject in listOf("Arrived later", "Arrived last")) {
                    GreenMailUtil.sendTextEmail(other.address, "bob@mail.example", subject, "Hello again", other.mail.smtp.serverSetup)
                    // The gesture goes down at y 100, makes twelve moves of 60 px each to y 820
                    // with 16 ms of looper time after each one, and lifts at 820; x stays at 200,
                    // so the drag is 720 px straight down.
                    pull(MotionEvent.ACTION_DOWN, 100f)
                    (1..12).forEach { pull(MotionEvent.ACTION_MOVE, 100f + it * 60); ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
                    pull(MotionEvent.ACTION_UP, 820f)
                    // The round ends once the new subject is in the list's LiveData.
                    MailScreens.waitFor("$subject listed") { list.viewModel.mailListLiveData.value.orEmpty().any { it.mailEntity.subject == subject } }
                    // Two seconds of looper time let the refresh finish before the next round
                    // starts a new pull.
                    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
                }
            }
        }
    }

    /** Two mails read elsewhere: a pull on the list shows both read. */
    @Test
    fun pullShowsEveryMailReadElsewhereAsRead() {
        StandIns().use { standIns ->
            standIns.signedIn()
            // A second mail gives the pull two mails to update; the list is awaited until it shows
            // that one.
            GreenMailUtil.sendTextEmail("ann@mail.example", "bob@mail.example", "Second", "Hello again", standIns.mail.smtp.serverSetup)
            val (_, list) = MailScreens.openMailList("Second", withBody = false)
            // SEEN is set on the server only after the list has loaded, so only the pull can bring
            // it into the app.
            standIns.messages("INBOX").forEach { it.setFlag(Flags.Flag.SEEN, true) }

            val pull = { action: Int, y: Float -> list.binding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 200f, y, 0)) }
            // The same 720 px drag from y 100 to 820 in twelve steps as in the POP3 pull test.
            pull(MotionEvent.ACTION_DOWN, 100f)
            (1..12).forEach { pull(MotionEvent.ACTION_MOVE, 100f + it * 60); ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
            pull(MotionEvent.ACTION_UP, 820f)
            // Every INBOX row of ann's account must be read in the database before the screen is
            // checked.
            MailScreens.waitFor("both mails read in the database") {
                MailDatabase.getInstance().mailDao().queryMailDetailsInFolder("INBOX", "ann@mail.example").all { it.mailEntity.isReaded }
            }
            // One second of looper time lets the adapter catch up with the database.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // The shown mails are the items of all the adapter's groups, flattened into one list.
            val shown = list.adapter.groups.flatMap { it.items }
            // Only the two subjects are compared, sorted by subject: Second sorts before Welcome
            // aboard because S comes before W, so the expected list names them in that order, both
            // read.
            assertEquals(listOf("Second" to true, "Welcome aboard" to true), shown.map { it.mailEntity.subject to it.mailEntity.isReaded }.filter { it.first in listOf("Second", "Welcome aboard") }.sortedBy { it.first })
        }
    }

    @Test
    fun shownListLeavesItsMailUnreadUntilItIsOpened() {
        StandIns().use { standIns ->
            standIns.signedIn()
            val (_, list) = MailScreens.openMailList()
            // Merely showing the list must leave SEEN unset on the server.
            assertFalse(standIns.messages("INBOX").single().isSet(Flags.Flag.SEEN))

            // Opening the mail must set the flag, which the wait polls for on the server.
            MailScreens.row(list, "Welcome aboard").findViewById<View>(R.id.mail_content_layout)!!.performClick()
            MailScreens.waitFor("the opened mail seen on GreenMail") { standIns.messages("INBOX").single().isSet(Flags.Flag.SEEN) }
        }
    }
}
