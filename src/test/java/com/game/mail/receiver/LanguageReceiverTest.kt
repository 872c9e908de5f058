/*
 * Two Robolectric tests of language handling. The first observes the "LocalLanguageEvent" channel
 * of EventBus and sends the system's locale-changed broadcast, then checks that exactly one
 * LocalLanguageEvent arrived. The second picks a row on LanguageActivity and waits for the choice
 * to be saved. It then opens the screen again and checks that only that row is ticked and the
 * default row is not.
 */
package com.game.mail.receiver

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import app.mail.core.getSavedLanguage
import bus.EventBus
import com.game.mail.R
import com.game.mail.models.language.LanguageActivity
import com.game.mail.models.setting.SettingsSteps.laidOut
import event.LocalLanguageEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A system locale change reaches the manifest's LanguageReceiver, which posts LocalLanguageEvent; the language
 * screen ticks the language picked there. */
@RunWith(RobolectricTestRunner::class)
class LanguageReceiverTest {

    @Test
    fun localeChangePostsLocalLanguageEvent() {
        // A started ComponentActivity serves as the lifecycle owner, and observers deliver only
        // while it is started.
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val received = ArrayList<Any?>()
        EventBus.get("LocalLanguageEvent").observe(owner, Observer<Any?> { received.add(it) })
        // The intent is limited to the app's own package before it is sent.
        owner.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED).setPackage(owner.packageName))
        // Idling the main looper delivers the broadcast and then the event the receiver posts.
        ShadowLooper.idleMainLooper()
        assertEquals(1, received.size)
        assertEquals(LocalLanguageEvent::class.java, received[0]!!.javaClass)
    }

    @Test
    fun languageScreenReopenedTicksOnlyTheSavedLanguage() {
        val first = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // the second row is 简体中文
        laidOut(first.binding.rvLanguage).getChildAt(1).performClick()
        // The choice is saved asynchronously, so the test idles until the saved language reads
        // "zh".
        start.idleUntil { getSavedLanguage() == "zh" }
        first.binding.titleBar.backIcon!!.performClick()

        val again = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val rows = laidOut(again.binding.rvLanguage)
        // Collects the positions of rows whose tick view is visible.
        val ticked = (0 until rows.childCount).filter { rows.getChildAt(it).findViewById<View>(R.id.ivCheck)!!.visibility == View.VISIBLE }
        // The default row stays unticked once an explicit language is saved.
        assertEquals(View.GONE, again.binding.layoutDefault.ivCheck.visibility)
        assertEquals(listOf(1), ticked)
    }
}
