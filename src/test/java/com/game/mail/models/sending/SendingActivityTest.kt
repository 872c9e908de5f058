/*
 * Tests the outbox. The test seeds an account, opens MainActivity, and sends a mail through its
 * view model while the account's SMTP port points at a closed port, so the send fails. The
 * sending-folder row and the list's sending bar then appear. Once the real port is restored, the
 * bar opens SendingActivity, its single row opens PosterActivity, and pressing send delivers the
 * mail to the mail server and empties the sending folder. sending() reads that folder from Room,
 * and next() picks the started intent of a given activity type.
 */
package com.game.mail.models.sending

import android.content.Intent
import android.view.View
import app.mail.core.AccountSession
import com.game.mail.models.account.click
import com.game.mail.models.account.idleUntil
import com.game.mail.models.mail.MainActivity
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.poster.PosterActivity
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.ContractEntity
import com.game.mail.room.entity.ContractView
import com.game.mail.room.entity.MailEntity
import com.game.mail.utils.PreferenceStore
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.StandIns

/** A mail that failed to send waits in the outbox, which the mail list's sending bar opens, and is sent from there again. */
@RunWith(RobolectricTestRunner::class)
class SendingActivityTest {

    @Test
    fun failedMailIsListedInTheOutboxAndSentAgainFromIt() {
        StandIns().use { standIns ->
            standIns.seedAccount()
            // the mailbox's mails are kept under its address, as signing in stores it
            PreferenceStore.put("ACCOUNT_KEY", "ann@mail.example", true)
            val app = shadowOf(RuntimeEnvironment.getApplication())
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper()
            // Exactly one MailListFragment is expected, since the bar under test belongs to it.
            val list = main.supportFragmentManager.fragments.filterIsInstance<MailListFragment>().single()
            // sent as the compose screen sends it, while the SMTP server is out of reach
            val account = AccountSession.getCurrentAccount().accountEntity
            // Binding port 0 takes a free port, and use closes it at once, so connecting to it is
            // refused and the first send fails.
            account.smtpPort = ServerSocket(0).use { it.localPort }
            main.viewModel.sendMail(MailEntity().apply { this.account = "ann@mail.example"; subject = "Lunch"; content = "At noon" },
                emptyList(), listOf(ContractView().apply {
                    contractEntity = ContractEntity().apply { this.account = "ann@mail.example"; mailAddress = "bob@mail.example" }
                    type = 2
                }))
            val bar = list.binding.selectMailsLayout.sendingLayout
            // Waits for a sending-folder row whose json has a state field of 1 and for the bar to
            // show. An empty json is skipped, because JSONObject would throw on it.
            idleUntil { sending().any { it.json.isNotEmpty() && JSONObject(it.json).getInt("state") == 1 } && bar.visibility == View.VISIBLE }
            // The real port is restored before the resend, so the second attempt reaches the mail
            // server.
            account.smtpPort = standIns.mail.smtp.port

            bar.performClick()
            // Other activities may have started in between, so next() skips to the outbox's
            // intent.
            val outbox = Robolectric.buildActivity(SendingActivity::class.java, next(app, SendingActivity::class.java)).setup().get()
            val rows = outbox.binding.rvContent
            idleUntil { rows.adapter!!.itemCount == 1 }
            // The outbox must hold exactly one row, the failed mail, which the click opens.
            rows.click(0)
            val poster = Robolectric.buildActivity(PosterActivity::class.java, next(app, PosterActivity::class.java)).setup().get()
            // The send button is enabled only once the composer has loaded the mail.
            idleUntil { poster.binding.sendButton.isEnabled }
            poster.binding.sendButton.performClick()
            // Both must hold: the mail arrived, and no copy is left in the sending folder.
            idleUntil { standIns.mail.receivedMessages.any { it.subject == "Lunch" } && sending().isEmpty() }

            // once: bob's copy and ann's Sent
            assertEquals(listOf("bob@mail.example", "bob@mail.example"), standIns.mail.receivedMessages.filter { it.subject == "Lunch" }.flatMap { m -> m.allRecipients.map { it.toString() } })
            assertEquals(emptyList<MailEntity>(), sending())
        }
    }

    private fun sending(): List<MailEntity> = runBlocking {
        MailDatabase.getInstance().mailDao().queryMailDetailsInFolder("FOLDER_SENDING", "ann@mail.example").map { it.mailEntity }
    }

    /**
     * generateSequence stops when nextStartedActivity returns null, so first() throws if no intent
     * of that type was started.
     */
    private fun next(app: org.robolectric.shadows.ShadowApplication, type: Class<*>): Intent =
        generateSequence { app.nextStartedActivity }.first { it.component?.className == type.name }
}
