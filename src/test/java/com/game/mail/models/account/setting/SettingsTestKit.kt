/*
 * Shared helpers for the account-settings tests. They prepare StandIns with billing unbindable and
 * the backend's account and order lists emptied, seed extra accounts and phone bindings straight
 * into the backend and the database, and wait for asynchronous results by polling the main looper.
 * Several helpers rely on one another: clickInDialog and solveCaptcha go through latestDialog, and
 * every wait goes through waitUntil, so a timeout anywhere fails with the name of what was
 * awaited.
 */
package com.game.mail.models.account.setting

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.MailAccountEntity
import androidx.lifecycle.ViewModelProvider
import com.game.mail.App
import com.game.mail.R
import com.game.mail.viewmodel.ConfigViewModel
import com.game.mail.room.MailDatabase
import com.game.mail.widget.TencentCaptchaWebView
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.Account
import standin.ownAccounts
import standin.upgradeOrders
import start.StandIns

// Steps shared by the account-settings tests (group ownacct2).

/**
 * The stand-ins, with no SMS code, order or paid receipt left from an earlier test. No Play Store is on this device:
 * its billing service cannot be bound, so the billing library reports billing unavailable.
 */
internal fun settingsStandIns(): StandIns = StandIns().apply {
    // Binding the billing service action fails on this application.
    shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND")
    // as on a device, unbinding a service does not report it disconnected (the billing client unbinds first on every
    // connect, and the app reconnects on every disconnect)
    shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false)
    // The backend keeps these lists across tests, so they are emptied on every setup.
    backend.ownAccounts.clear()
    backend.upgradeOrders.clear()
}

/** A second game-mail account signed in on this device beside the current one, as its login left it. */
internal fun StandIns.seedOtherAccount(uid: Long, address: String, password: String = "pw5678"): Account {
    // The Account returned by the backend carries the token and secret that are copied into the
    // mail account row below.
    val account = backend.addAccount(Account(uid, address, password, nickName = "Bob"))
    // The same address and password are registered on GreenMail so the account's IMAP and SMTP
    // logins succeed.
    mail.setUser(address, address, password)
    val dao = MailDatabase.getInstance().mailDao()
    // Two rows are written: the game account keyed by uid, and the mailbox account linked to it
    // through gameUID = uid, both pointing at the local GreenMail ports.
    runBlocking {
        dao.insertMailAccount(MailAccountEntity().apply {
            this.uid = uid; mailAddress = address; token = account.token; secret = account.secret
            accountNickName = account.nickName
        })
        dao.insertAccount(AccountEntity().apply {
            this.account = address; this.password = password; parentAccount = address; gameUID = uid
            protocolType = "IMAP"; host = "127.0.0.1"; port = mail.imap.port
            smtpHost = "127.0.0.1"; smtpPort = mail.smtp.port; isReceiveMail = true; loginDate = 2
        })
    }
    return account
}

/** Runs the main looper until [done] holds, at most thirty seconds: the app's IO work runs on real threads. */
internal fun waitUntil(what: String, done: () -> Boolean) {
    // idleUntil returns false on timeout, and check then throws an IllegalStateException naming
    // [what].
    check(start.idleUntil(done = done)) { "timed out waiting for $what" }
}

/** Binds [mobile] to a seeded account, on the backend and in the app's row, as an earlier binding left it. */
internal fun bindPhoneOf(account: Account, countryCode: String, mobile: String) {
    // Only the Account object and the app's row are changed; no request goes through the app.
    account.mobile = mobile
    account.countryCode = countryCode
    runBlocking { MailDatabase.getInstance().mailDao().updateAccountMobile(account.uid, mobile, countryCode) }
}

/** The dialog on top, once one has opened. */
internal fun latestDialog(): Dialog {
    // getLatestDialog is null until a dialog has been created, and an earlier dialog may already
    // be dismissed, so the wait asks for one that is showing.
    waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog()
}

/** Clicks [id] in the dialog on top. */
internal fun clickInDialog(id: Int) {
    latestDialog().findViewById<View>(id)!!.performClick()
    // Idling runs whatever the click posted to the main looper before the caller goes on.
    ShadowLooper.idleMainLooper()
}

/** Plays the captcha page: solved, it calls the app's jsBridge back with a ticket and its random string. */
internal fun solveCaptcha() {
    val web = latestDialog().findViewById<TencentCaptchaWebView>(R.id.captchaWebView)!!
    // The interface registered under "jsBridge" is fetched from the shadow WebView and called
    // directly, as the page's script would call it.
    val bridge = shadowOf(web).getJavascriptInterface("jsBridge") as TencentCaptchaWebView.JsBridge
    bridge.callback("0", "tr03-ticket-8f2e1", "@r4nd", "0", "")
    ShadowLooper.idleMainLooper()
}

/** The next screen the app starts of type [type], waited for; the starts of other screens before it are passed. */
internal fun startedActivity(type: Class<*>): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var found: Intent? = null
    waitUntil("${type.simpleName} started") {
        // Started intents are drained in order: non-matching ones are consumed and lost, and an
        // empty queue breaks out so the wait polls again. For example, with starts A, B and the
        // target queued, A and B are dropped and the target is returned.
        while (found == null) found = (app.nextStartedActivity ?: break).takeIf { it.component?.className == type.name }
        found != null
    }
    return found!!
}

/** The fragment [host] shows under [tag], once its view is up. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Fragment> shownFragment(host: FragmentActivity, tag: String): T {
    waitUntil("fragment $tag") { host.supportFragmentManager.findFragmentByTag(tag)?.view != null }
    // The cast is unchecked, so a fragment of another type under [tag] fails only where the caller
    // uses it as T.
    return host.supportFragmentManager.findFragmentByTag(tag) as T
}

/** Changes the app's stored mail account row of [uid], as a sync from the backend would have left it. */
internal fun changeMailAccountRow(uid: Long, change: MailAccountEntity.() -> Unit) = runBlocking {
    val dao = MailDatabase.getInstance().mailDao()
    // The row is read by uid, changed in place by [change] and written back through
    // insertMailAccount; the !! throws if no row has that uid.
    dao.insertMailAccount(dao.getMailAccountByUid(uid)!!.apply(change))
}

/** Loads the app's texts into its shared view model, as the launch screen does before any other screen opens. */
internal fun loadTexts() = runBlocking {
    // The App is the ViewModel store owner, so screens that use the same owner get the
    // ConfigViewModel that holds these texts.
    ViewModelProvider(RuntimeEnvironment.getApplication() as App)[ConfigViewModel::class.java].applyLanguage("en")
}
