package com.game.mail.models.user

import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import com.game.mail.models.account.OtherMailbox
import com.game.mail.models.account.idleUntil
import com.game.mail.service.FetchService
import com.game.mail.utils.PreferenceStore
import com.icegreen.greenmail.util.GreenMailUtil
import javax.mail.Folder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.StandIns

/** J32: the personal hub's carousel switches to another mailbox. */
@RunWith(RobolectricTestRunner::class)
class UserActivityTest {

    @Test
    fun switchButtonMakesTheShownMailboxCurrent() {
        StandIns().use { standIns ->
            standIns.seedAccount()
            OtherMailbox().use { other ->
                other.addToApp()
                GreenMailUtil.sendTextEmail(other.address, "dan@other.example", "For Carl", "Hello", other.mail.smtp.serverSetup)
                val hub = Robolectric.buildActivity(UserActivity::class.java).setup().get()
                idleUntil { hub.accountViews.size == 2 }
                // the carousel brought to the other mailbox (position 0 is the add entry)
                hub.binding.a.scrollToPosition(hub.accountViews.indexOfFirst { it.accountEntity.account == other.address } + 1)
                ShadowLooper.idleMainLooper()
                hub.binding.d.performClick()
                idleUntil { hub.isFinishing }

                assertTrue(hub.isFinishing)
                assertEquals(other.address, AccountSession.getCurrentAccount().accountEntity.account)
                assertEquals(listOf(other.address, other.address), listOf("ACCOUNT_KEY", "REAL_ACCOUNT_KEY").map { PreferenceStore.getString(it) })
                assertEquals(FetchService::class.java.name, shadowOf(hub).nextStartedService.component!!.className)
                // the mail session now reaches the other mailbox
                val inbox = MailSessionManager.getFolder(Folder.READ_ONLY, "INBOX")!!
                assertEquals(listOf("For Carl"), inbox.messages.map { it.subject })
            }
        }
    }
}
