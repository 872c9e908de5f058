package com.game.mail.models.mail.detail

import android.view.View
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

/** J35: a tap on a mail of the list opens it with its body from the IMAP server; its delete moves it to the trash. */
@RunWith(RobolectricTestRunner::class)
class MailReadTest {

    @Test
    fun tappedMailShowsItsBodyAndDeleteMovesItToTheTrash() {
        StandIns().use { standIns ->
            standIns.signedIn()
            val (main, list) = MailScreens.openMailList()

            MailScreens.row(list, "Welcome aboard").findViewById<View>(R.id.mail_content_layout)!!.performClick()
            var detail: MailDetailFragment? = null
            MailScreens.waitFor("the body shown") {
                detail = main.supportFragmentManager.findFragmentByTag("MailDetailFragment") as MailDetailFragment?
                detail?.view != null && shadowOf(detail!!.binding.p).lastLoadDataWithBaseURL?.data.orEmpty().contains("First mail")
            }
            assertEquals("Welcome aboard", detail!!.binding.h.text.toString())

            detail!!.binding.f.performClick()
            MailScreens.waitFor("the mail in the trash on GreenMail") { standIns.messages("Trash").size == 1 }
            assertEquals(0, standIns.messages("INBOX").size)
        }
    }
}
