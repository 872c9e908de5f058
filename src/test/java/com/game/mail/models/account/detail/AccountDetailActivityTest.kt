/*
 * Drives the account detail screen under Robolectric against the StandIns backend. Each test seeds
 * an account and builds the screen from the account's view row, the way the account manager opens
 * it. It then works the nickname dialog and checks the backend Account object, the stored mail
 * account row and the shown text.
 */
package com.game.mail.models.account.detail

import android.widget.EditText
import com.game.mail.R
import com.game.mail.models.account.setting.latestDialog
import com.game.mail.models.account.setting.settingsStandIns
import com.game.mail.models.account.setting.waitUntil
import com.game.mail.room.MailDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The detail screen of a game-mail account, opened from the account manager. */
@RunWith(RobolectricTestRunner::class)
class AccountDetailActivityTest {

    /** A new nickname entered in the nickname dialog becomes the profile's at the backend and in the account's rows. */
    @Test
    fun newNicknameIsSetAtTheBackend() {
        // use closes the StandIns when the block ends, even when an assertion fails.
        settingsStandIns().use { standIns ->
            val account = standIns.seedAccount()
            val dao = MailDatabase.getInstance().mailDao()
            val activity = openDetail(account.mailAddress)

            // The account row opens the nickname dialog, and latestDialog waits until it is
            // showing.
            activity.binding.accountLayout.performClick()
            val dialog = latestDialog()
            dialog.findViewById<EditText>(R.id.edit)!!.setText("Annie")
            dialog.findViewById<android.view.View>(R.id.tv_certain)!!.performClick()

            // The rename runs on IO threads, so the checks only follow once the dialog has closed.
            waitUntil("the dialog closed") { !dialog.isShowing }
            assertEquals("Annie", account.nickName)
            // The stored row is read again by uid, which shows the nickname reached the database
            // as well as the backend.
            assertEquals("Annie", runBlocking { dao.getMailAccountByUid(account.uid) }!!.accountNickName)
            assertEquals("Annie", activity.binding.tvNickname.text.toString())
        }
    }

    /** The nickname dialog opens with the nickname the screen shows. */
    @Test
    fun nicknameDialogOpensWithTheShownNickname() {
        settingsStandIns().use { standIns ->
            val activity = openDetail(standIns.seedAccount().mailAddress)
            activity.binding.accountLayout.performClick()

            assertEquals("Ann", activity.binding.tvNickname.text.toString())
            assertEquals("Ann", latestDialog().findViewById<EditText>(R.id.edit)!!.text.toString())
        }
    }

    /** The detail of the account [address], as the account manager opens it, once it is shown. */
    private fun openDetail(address: String): AccountDetailActivity {
        // The seeded account must already have a view row, or the !! throws before the screen is
        // built.
        val view = MailDatabase.getInstance().mailDao().getAccountViewByAccount(address)!!
        val activity = Robolectric.buildActivity(AccountDetailActivity::class.java,
            AccountDetailActivity.INTENTS.createIntent(RuntimeEnvironment.getApplication(), view)).setup().get()
        // Waits until the click listener is set, because the screen wires its rows only after the
        // account has loaded.
        waitUntil("the account shown") { activity.binding.accountLayout.hasOnClickListeners() }
        return activity
    }
}
