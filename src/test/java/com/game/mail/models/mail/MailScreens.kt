/*
 * Holds helpers shared by the mail tests. Sign-in writes the account keys to the preferences and
 * loads the English texts. waitFor runs the main looper in steps while background threads work.
 * openMailList builds MainActivity and waits until its list's LiveData holds a given mail. row,
 * rows and texts find rows on screen by the text they show, and messages reads a folder straight
 * from the GreenMail server. Every test shown calls signedIn or signedInAs before openMailList, so
 * the list has a stored account to load.
 */
package com.game.mail.models.mail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.game.mail.App
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.viewmodel.ConfigViewModel
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import com.game.mail.utils.PreferenceStore
import com.icegreen.greenmail.store.StoredMessage
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import start.StandIns
import java.util.concurrent.TimeUnit

/** Group "mail": the seeded account's main screen and its GreenMail mailbox, for the mail jobs' tests. */
object MailScreens {

    /**
     * [StandIns.seedAccount], and its address as the signed-in account key too, which sign-in stores beside the
     * current account (AccountSession.savedAccount reads it: the rows of the mails, searches and attachments), with
     * the texts the welcome screen loads before any other screen opens.
     */
    fun StandIns.signedIn(): standin.Account {
        val account = seedAccount()
        signedInAs(account.mailAddress)
        return account
    }

    /** [address] as the current and signed-in account (a stored mailbox), with the texts the welcome screen loads. */
    fun signedInAs(address: String) {
        // Both keys get the same address, so the current account and the signed-in account are one
        // mailbox.
        listOf("REAL_ACCOUNT_KEY", "ACCOUNT_KEY").forEach { PreferenceStore.put(it, address, true) }
        PreferenceStore.put("POLICY", 1, true)
        val app = RuntimeEnvironment.getApplication() as App
        // runBlocking holds the test until applyLanguage has finished. Idling the main looper
        // afterwards runs whatever work it posted, so the texts are in place before any screen is
        // built.
        runBlocking { ViewModelProvider(app)[ConfigViewModel::class.java].applyLanguage("en") }
        ShadowLooper.idleMainLooper()
    }

    /** Runs the main looper until [done] holds (the background work on real threads), at most ~30 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        // Each step idles the main looper for 50 ms and then checks done again. When idleUntil
        // gives up it returns false, and the assertion message names what was awaited.
        assertTrue("waited for $what", start.idleUntil(step = { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }, done = done))
    }

    /**
     * MainActivity as the launcher path opens it for the seeded account, once its list shows the mail [subject] with its
     * body ([withBody]: an IMAP list fetches the bodies, a POP3 one does not).
     */
    fun openMailList(subject: String = "Welcome aboard", withBody: Boolean = true): Pair<MainActivity, MailListFragment> {
        PreferenceStore.put("GUIDE_SHOW", 26, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var list: MailListFragment? = null
        // The fragment is looked up inside the wait because it may be added only after setup
        // returns. The captured var keeps the last fragment found, for the body wait and the
        // return value.
        waitFor("the inbox in the list") {
            list = main.supportFragmentManager.findFragmentByTag("MainFragment") as MailListFragment?
            list?.viewModel?.mailListLiveData?.value.orEmpty().any { it.mailEntity.subject == subject }
        }
        // the list then fetches each mail's body; the mail is shown in full once that is done, as a person waits for
        if (withBody) waitFor("the body of the mail [$subject]") {
            // list!! holds here because the first wait only passes once the fragment was found.
            list!!.viewModel.mailListLiveData.value.orEmpty().any { it.mailEntity.subject == subject && it.mailEntity.content.isNotEmpty() }
        }
        return main to list!!
    }

    /** The row of the list whose subject is [subject]. */
    fun row(list: MailListFragment, subject: String): View {
        val rows = rows(list.binding.recyclerView)
        // A row matches only when one of its texts equals the subject exactly, not when it merely
        // contains it. On failure the error lists every row's texts.
        return rows.firstOrNull { subject in texts(it) }
            ?: error("no row '$subject' among ${rows.map { texts(it) }}")
    }

    /** The rows [recycler] shows, laid out on a phone-sized screen first. */
    fun rows(recycler: RecyclerView): List<View> {
        // A RecyclerView creates no child views until it is measured and laid out. Exact specs of
        // 1080×1920 px give it a fixed phone-sized area, so childCount reflects rows that actually
        // fit.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        // Only the attached children are returned: the rows that fit in 1920 px, not every adapter
        // item.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    /**
     * Collects depth-first, in child order, the text of every TextView in the tree, including
     * TextView subclasses. Views that are neither a TextView nor a ViewGroup add nothing.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The messages of [folder] ("INBOX", "Trash", ...) in the GreenMail mailbox of [address]. */
    fun StandIns.messages(folder: String, address: String = "ann@mail.example"): List<StoredMessage> {
        // The default address is the one the seeded account uses, so callers only pass it for
        // another mailbox.
        val user = mail.managers.userManager.getUser(address)
        return mail.managers.imapHostManager.getFolder(user, folder).messages
    }
}
