/*
 * Searches a signed-in mailbox from the mail list. It first finds a stored mail by keyword, then
 * uses the extra last row of the results to search the server and finds a mail sent to the
 * GreenMail server after the list had opened. The search activity is built from the intent that
 * MainActivity started. Its results page is looked up by pager tag on every poll, because it is
 * created asynchronously. Finally the keyword is read back from the search history in Room.
 */
package com.game.mail.models.search

import android.view.inputmethod.EditorInfo
import com.game.mail.models.mail.MailScreens
import com.game.mail.models.mail.MailScreens.signedIn
import com.game.mail.room.MailDatabase
import com.icegreen.greenmail.util.GreenMailUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StandIns

/**
 * The search opened from the mail list finds the stored mail by a keyword, keeps the keyword in its history,
 * and its "search the server" row brings in a mail that reached GreenMail since.
 */
@RunWith(RobolectricTestRunner::class)
class SearchMailTest {

    @Test
    fun keywordFindsStoredMailThenTheServerSearchFindsNewMail() {
        StandIns().use { standIns ->
            val account = standIns.signedIn()
            val (main, list) = MailScreens.openMailList()
            // The mail is sent after the list opened, so it is on the server but not yet stored,
            // and only the server search can find it.
            GreenMailUtil.sendTextEmail(account.mailAddress, "bob@mail.example", "Plans aboard", "Later", standIns.mail.smtp.serverSetup)
            list.binding.layoutHead.ivSetting.performClick()
            // Built from the intent MainActivity started, so the search gets the same extras.
            val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            search.binding.etSearch.setText("aboard")
            search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

            // the "all" tab, shown first: the stored mail, then the row that asks the server
            var page: SearchMailFragment? = null
            MailScreens.waitFor("the stored mail on the all tab") {
                // f3 is the tag this page is given. The lookup is repeated on every poll because
                // the page may not exist yet.
                page = search.supportFragmentManager.findFragmentByTag("f3") as SearchMailFragment?
                page?.binding?.recyclerView?.let { rv -> MailScreens.rows(rv).any { "Welcome aboard" in MailScreens.texts(it) } } == true
            }
            val recycler = page!!.binding.recyclerView
            // Two rows: the one stored mail that matches, and the row that asks the server.
            assertEquals(2, recycler.adapter!!.itemCount)
            // The server row is always last, so the click targets it by position.
            MailScreens.rows(recycler).last().performClick()
            MailScreens.waitFor("the new mail found on the server") {
                MailScreens.rows(recycler).any { "Plans aboard" in MailScreens.texts(it) }
            }

            val history = runBlocking { MailDatabase.getInstance().mailDao().getSearchHistory(account.mailAddress) }
            // Exactly one entry, so one search stores its keyword once.
            assertEquals(listOf("aboard"), history.map { it.keyword })
        }
    }
}
