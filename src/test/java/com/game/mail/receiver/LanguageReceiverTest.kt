package com.game.mail.receiver

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import bus.EventBus
import event.LocalLanguageEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** J9: a system locale change reaches the manifest's LanguageReceiver, which posts LocalLanguageEvent. */
@RunWith(RobolectricTestRunner::class)
class LanguageReceiverTest {

    @Test
    fun localeChangePostsLocalLanguageEvent() {
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val received = ArrayList<Any?>()
        EventBus.get("LocalLanguageEvent").observe(owner, Observer<Any?> { received.add(it) })
        owner.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED).setPackage(owner.packageName))
        ShadowLooper.idleMainLooper()
        assertEquals(1, received.size)
        assertEquals(LocalLanguageEvent::class.java, received[0]!!.javaClass)
    }
}
