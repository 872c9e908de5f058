/*
 * Drives the app's chat mode end to end under Robolectric, where standIns.signedIn() puts ann's
 * account in the app and GreenMail stands in for the mail server. Each test opens StandIns with
 * use, sets up preferences or database rows, and builds MainActivity or ImDetailActivity by hand.
 * It then polls with MailScreens.waitFor until the asynchronous loading or sending shows up in
 * views, the database or the server. Robolectric records activities the app starts instead of
 * launching them, so the tests take the intent from nextStartedActivity and build the activity
 * from it. The After hook removes the UI mode preference after every test.
 */
package com.game.mail.models.im.list

import com.game.mail.models.im.detail.ImDetailActivity
import com.game.mail.models.mail.MailScreens
import com.game.mail.models.mail.MailScreens.signedIn
import com.game.mail.models.mail.MainActivity
import com.game.mail.utils.PreferenceStore
import android.content.Intent
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.ContractEntity
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StandIns
import javax.mail.Message
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.icegreen.greenmail.util.GreenMailUtil

/** In chat mode the main screen lists the sender's conversation; its thread sends a quick reply over SMTP and shows it. */
@RunWith(RobolectricTestRunner::class)
class ImChatTest {

    @Test
    fun conversationOfTheSenderSendsAQuickReply() {
        StandIns().use { standIns ->
            standIns.signedIn()
            // Both preferences are written before MainActivity is built, so the activity reads
            // them during its first setup; UI_MODEL_KEY is the key the After hook removes again.
            PreferenceStore.put("UI_MODEL_KEY", 1, true)
            PreferenceStore.put("GUIDE_SHOW", 26, true)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            var list: ImListFragment? = null
            // The fragment is looked up again on each poll because it may not exist yet when
            // polling starts; the wait ends once its list holds a conversation whose contact has
            // bob's address.
            MailScreens.waitFor("bob's conversation") {
                list = main.supportFragmentManager.findFragmentByTag("ImListFragment") as ImListFragment?
                list?.conversationList.orEmpty().any { it.contractEntity.mailAddress == "bob@mail.example" }
            }
            // The conversation list rests on a single mail among ann's INBOX rows in the database.
            assertEquals(1, MailDatabase.getInstance().mailDao().queryMailDetailsInFolder("INBOX", "ann@mail.example").size)
            // list is non-null here because the wait above can only end after a lookup found it;
            // the row is picked by its shown text containing bob.
            MailScreens.rows(list!!.binding.rvConversation).first { "bob" in MailScreens.texts(it) }.performClick()

            // The thread is built from the very intent the list started, so it gets whatever
            // extras the list put in.
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(ImDetailActivity::class.java.name, intent.component!!.className)
            val thread = Robolectric.buildActivity(ImDetailActivity::class.java, intent).setup().get()
            // Typing and sending start only once the thread has mail rows and the address in
            // binding.a is filled, both of which load after setup returns.
            MailScreens.waitFor("the thread's mail") { thread.detailAdapter.itemCount > 0 && thread.binding.a.address.isNotEmpty() }
            thread.binding.etMessage.setText("See you soon")
            thread.binding.tvSend.performClick()

            // The wait is on the total count of received messages, so afterwards the last one is
            // the newest delivery, which the next lines check is the reply.
            MailScreens.waitFor("the reply on GreenMail") { standIns.mail.receivedMessages.size == 3 } // bob's copy, ann's Sent
            val reply = standIns.mail.receivedMessages.last()
            // single() also fails the test unless the reply has exactly one TO recipient.
            assertEquals("bob@mail.example", reply.getRecipients(Message.RecipientType.TO).single().toString())
            assertTrue(com.icegreen.greenmail.util.GreenMailUtil.getBody(reply).contains("See you soon"))
        }
    }

    @Test
    fun threadShowsTheReplyJustSentUnderTheMailItAnswers() {
        StandIns().use { standIns ->
            standIns.signedIn()
            // The contact is written straight into the database, so the thread opens without the
            // list screen; the returned id is what the thread reads from INTENT_KEY_CONTRACT_ID.
            val bob = MailDatabase.getInstance().mailDao().insertContract(
                ContractEntity().apply { nickName = "bob"; mailAddress = "bob@mail.example"; account = "ann@mail.example" })
            val thread = Robolectric.buildActivity(ImDetailActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), ImDetailActivity::class.java).putExtra("INTENT_KEY_CONTRACT_ID", bob)).setup().get()
            // The send waits for the address in binding.a, which loads after setup.
            MailScreens.waitFor("the contact's address") { thread.binding.a.address.isNotEmpty() }
            thread.binding.etMessage.setText("On my way")
            thread.binding.tvSend.performClick()

            // The thread counts as done when its last entry comes from the Sent folder and exactly
            // two rows are shown: row 0 with the subject of bob's mail and row 1 with the reply's
            // text, so the reply sits under the mail it answers.
            MailScreens.waitFor("the server's Sent copy of the reply under bob's mail, with its text") {
                val rows = MailScreens.rows(thread.binding.rvDetail).map { MailScreens.texts(it) }
                thread.detailAdapter.currentList.lastOrNull()?.mailEntity?.folderName == "Sent" &&
                    rows.size == 2 && "Welcome aboard" in rows[0] && "On my way" in rows[1]
            }
        }
    }

    /** A mail of the thread deleted from its menu leaves the thread. */
    @Test
    fun mailDeletedFromTheThreadLeavesIt() {
        StandIns().use { standIns ->
            standIns.signedIn()
            // bob's contact is looked up only after the mail list has been opened, and the !!
            // fails the test if ann's account has no contact for him.
            MailScreens.openMailList()
            val bob = MailDatabase.getInstance().mailDao().getContractByAddress("bob@mail.example", "ann@mail.example")!!.contractId
            val thread = Robolectric.buildActivity(ImDetailActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), ImDetailActivity::class.java).putExtra("INTENT_KEY_CONTRACT_ID", bob)).setup().get()
            // The thread must show exactly bob's one mail before its row is pressed.
            MailScreens.waitFor("bob's mail in the thread") { MailScreens.rows(thread.binding.rvDetail).size == 1 }
            // A long press on the row's rl_item view opens the menu dialog; item 1, the menu's
            // second entry, is the delete the test names.
            MailScreens.rows(thread.binding.rvDetail).single().findViewById<android.view.View>(com.game.mail.R.id.rl_item)!!.performLongClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)

            // Both the adapter's list and the laid-out rows must be empty, so the removal has
            // reached the data and the screen.
            MailScreens.waitFor("the thread without the mail") {
                thread.detailAdapter.currentList.isEmpty() && MailScreens.rows(thread.binding.rvDetail).isEmpty()
            }
        }
    }

    @Test
    fun ownAddressIsNoConversation() {
        StandIns().use { standIns ->
            standIns.signedIn()
            // ann has sent bob a mail, a second after his (the server dates mails in seconds): its copy in her Sent
            // makes her own address a contact
            Thread.sleep(1000)
            GreenMailUtil.sendTextEmail("bob@mail.example", "ann@mail.example", "Hello", "Hi bob", standIns.mail.smtp.serverSetup)
            // The chat preferences are set after that mail is sent and before MainActivity is
            // built.
            PreferenceStore.put("UI_MODEL_KEY", 1, true)
            PreferenceStore.put("GUIDE_SHOW", 26, true)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            var list: ImListFragment? = null
            // The wait looks for the conversation holding the mail with subject Hello, the one ann
            // just sent, so it has been processed before any rows are read.
            MailScreens.waitFor("bob's conversation with ann's mail") {
                list = main.supportFragmentManager.findFragmentByTag("ImListFragment") as ImListFragment?
                list?.conversationList.orEmpty().any { it.mailEntity?.subject == "Hello" }
            }
            val rows = MailScreens.rows(list!!.binding.rvConversation).map { MailScreens.texts(it) }
            // The rows go into the failure message; no row may mention ann, while bob's
            // conversation must be there.
            assertTrue("$rows", rows.none { "ann" in it } && rows.any { "bob" in it })
        }
    }

    /**
     * Runs after every test, also after those that never set the key.
     */
    @After
    fun mailMode() = PreferenceStore.remove("UI_MODEL_KEY", true)
}
