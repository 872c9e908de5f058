/*
 * Helper steps shared by the settings tests. signIn seeds the account, stores its address under
 * ACCOUNT_KEY, and can mark it VIP both at the backend and in its local row. opened and answer
 * link activities the way Robolectric records them, and laidOut gives a RecyclerView real rows.
 * waitUntil hands polling to start.idleUntil.
 */
package com.game.mail.models.setting

import android.app.Activity
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.room.MailDatabase
import com.game.mail.utils.PreferenceStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.Account
import start.StandIns

/** The settings group's steps: sign in, open the screen a click started, answer its caller, wait. */
object SettingsSteps {

    /** The seeded account, signed in as login leaves it (ACCOUNT_KEY too); a [vip] one holds a VIP level. */
    fun signIn(standIns: StandIns, vip: Boolean = false): Account {
        val account = standIns.seedAccount()
        // The address is stored under ACCOUNT_KEY, where signing in would have put it.
        PreferenceStore.put("ACCOUNT_KEY", account.mailAddress, true)
        if (vip) {
            // VIP level 1 is set on the backend account and on the local row alike, so the two
            // agree.
            account.vipId = 1
            val dao = MailDatabase.getInstance().mailDao()
            // The row is read, changed and written back. The non-null assertion fails if
            // seedAccount stored no row.
            runBlocking { dao.insertMailAccount(dao.getMailAccountByUid(account.uid)!!.apply { vipId = 1 }) }
        }
        return account
    }

    /** The activity [from] started last, created and shown from that very intent. */
    fun <T : Activity> opened(from: Activity, type: Class<T>): T {
        // Idling first lets a start posted by the click be recorded before it is read.
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(from).nextStartedActivity
        // A wrong or missing activity fails here with both class names shown.
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Hands what [callee] finished with back to [caller], which started it for a result. */
    fun answer(caller: Activity, callee: Activity) {
        // The result is delivered against the callee's own intent, so it matches the request the
        // caller made.
        shadowOf(caller).receiveResult(callee.intent, shadowOf(callee).resultCode, shadowOf(callee).resultIntent)
        ShadowLooper.idleMainLooper()
    }

    /** Lays [list] out on a phone-sized screen, so its rows exist. */
    fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        // Exact 1080 by 1920 specs force a full measure, so the visible rows are bound.
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** Polls [done] for up to ten seconds, running the main looper between polls. */
    fun waitUntil(done: () -> Boolean) {
        start.idleUntil(done = done)
    }
}
