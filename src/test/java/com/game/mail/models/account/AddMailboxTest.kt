/*
 * Walks the full manual setup of a POP3 mailbox through the real screens. The path goes through
 * the account manager's last row, the provider list's last row, the login form, the protocol
 * dialog and the server form. Each screen is found as a fragment by tag in the
 * EmptyFragmentActivity host. The servers are OtherMailbox's, on local ports. The end state is
 * checked in Room, in the stored ACCOUNT_KEY and in the next activity started. The click and
 * idleUntil helpers at the end are also used by the account manager test in this package.
 */
package com.game.mail.models.account

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.mail.core.AccountSession
import com.game.mail.App
import com.game.mail.R
import com.game.mail.databinding.FragmentConfigAccountDialogBinding
import com.game.mail.databinding.FragmentConfigBinding
import com.game.mail.databinding.FragmentLoginMailBinding
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.login.LoginFragment
import com.game.mail.models.login.LoginMailFragment
import com.game.mail.models.register.fragment.NavigableFragment
import com.game.mail.room.MailDatabase
import com.game.mail.utils.PreferenceStore
import com.game.mail.viewmodel.ConfigViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.StandIns
import start.unusable

/** A mailbox of another provider is added by hand from the account manager, over POP3. */
@RunWith(RobolectricTestRunner::class)
class AddMailboxTest {

    @Test
    fun pop3MailboxAddedThroughTheManualFormBecomesTheCurrentAccount() {
        StandIns().use { standIns ->
            standIns.seedAccount()
            // the language the start loads (WelcomeActivity) before these screens
            runBlocking { ViewModelProvider(RuntimeEnvironment.getApplication() as App)[ConfigViewModel::class.java].applyLanguage("en") }
            OtherMailbox().use { other ->
                val app = shadowOf(RuntimeEnvironment.getApplication())
                // the account manager's last row: another account
                val manager = Robolectric.buildActivity(AccountManagerActivity::class.java).setup().get()
                // With only the seeded account the list has three items, so position 2 below is
                // its last row.
                idleUntil { (manager.binding.recycler.adapter?.itemCount ?: 0) == 3 }
                manager.binding.recycler.click(2)
                // The host is built from the intent the manager started, so it gets the same
                // extras and shows the add-account flow.
                val host = Robolectric.buildActivity(EmptyFragmentActivity::class.java, app.nextStartedActivity).setup().get()
                ShadowLooper.idleMainLooper()
                // the provider list's last row: set up by hand
                val chooser = host.fragment<NavigableFragment<*>>("AddAccountFragment")
                val types = chooser.requireView().findViewById<RecyclerView>(R.id.rvMailType)!!
                // itemCount - 1 keeps the click on the last row whatever the number of providers.
                types.click(types.adapter!!.itemCount - 1)
                val login = host.fragment<LoginMailFragment>("LoginMailFragment").binding
                login.etAccount.setText(other.address)
                login.etPassword.setText(other.password)
                login.b.performClick()
                ShadowLooper.idleMainLooper()
                (host.fragment<NavigableFragment<*>>("ConfigAccountDialogFragment").binding as FragmentConfigAccountDialogBinding)
                    .tvPop3.performClick()
                ShadowLooper.idleMainLooper()
                val form = host.fragment<LoginFragment>("LoginFragment").binding as FragmentConfigBinding
                types.requestLayout() // back in its place after the click's own layout
                ShadowLooper.idleMainLooper()
                assertEquals(emptyList<String>(), unusable(host.window.decorView))
                form.receiveServerInput.getEdittext().setText("127.0.0.1")
                form.xLineLeft.performClick() // plain POP3, not over SSL
                form.receivePortInput.getEdittext().setText(other.mail.pop3.port.toString())
                form.sendServerInput.getEdittext().setText("127.0.0.1")
                form.xLineRight.performClick() // plain SMTP
                form.loginButton.performClick() // the send port still empty: nothing happens yet
                form.sendPortInput.getEdittext().setText(other.mail.smtp.port.toString())
                form.loginButton.performClick()
                // Login and saving run in the background, so the test waits until the new mailbox
                // is current.
                idleUntil { AccountSession.currentAccount.accountEntity.account == other.address }

                val saved = runBlocking { MailDatabase.getInstance().mailDao().getAccountViewByAccount(other.address) }!!.accountEntity
                // The saved entity keeps the choices made on the form: POP3, OtherMailbox's POP3
                // port, and SSL off from the left-line click.
                assertEquals(listOf("POP3", other.mail.pop3.port, false), listOf(saved.protocolType, saved.port, saved.isSSL))
                assertEquals(other.address, PreferenceStore.getString("ACCOUNT_KEY"))
                // The next screen is started after the account switch, so the test waits for that
                // as well.
                idleUntil { app.peekNextStartedActivity() != null }
                assertEquals(TaskBottomActivity::class.java.name, app.nextStartedActivity.component!!.className)
            }
        }
    }

    /**
     * The cast is unchecked: a wrong tag or type fails where the result is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> AppCompatActivity.fragment(tag: String): T = supportFragmentManager.findFragmentByTag(tag) as T
}

/** Clicks the row at [position] of a laid-out list. */
fun RecyclerView.click(position: Int) {
    // The fixed 1080 by 4000 layout creates view holders for the rows; without it
    // findViewHolderForAdapterPosition returns null and the !! throws.
    measure(0, 0)
    layout(0, 0, 1080, 4000)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    // Runs whatever the click posted to the main looper before the caller continues.
    ShadowLooper.idleMainLooper()
}

/** Runs the main looper until [done], for at most ~10 s (work on Dispatchers.IO finishes on real threads). */
fun idleUntil(done: () -> Boolean) {
    // Passes through to start.idleUntil with its default limit, so tests in this package can call
    // it unqualified.
    start.idleUntil(done = done)
}
