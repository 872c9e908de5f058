/*
 * Checks under Robolectric that the application built from the manifest is App, and that what its
 * onCreate sets up works: PreferenceStore, the crash handler, WorkManager and a lifecycle callback
 * that posts on EventBus. The second test fixes the bus's delivery rule. An observer gets only
 * posts made after it subscribed, including posts from other threads, and they are delivered on
 * the main looper.
 */
package com.game.mail

import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.work.WorkManager
import bus.EventBus
import com.game.mail.utils.PreferenceStore
import crash.CrashHandler
import event.MailUpdateEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The host creates App from the manifest, and what App.onCreate sets up is in force. */
@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun hostCreatesAppAndItsInitializersTakeEffect() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, App.context)

        PreferenceStore.put("ACCOUNT_KEY", "bob@mail.example", true)
        assertEquals("bob@mail.example", PreferenceStore.getInstance().getString("ACCOUNT_KEY"))
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        // WorkManager.getInstance throws if WorkManager was never initialized, so this call alone
        // checks that App set it up.
        WorkManager.getInstance(app)

        // back from the background, ActivityTracker's callback posts "refresh" on UpdateFromPoster
        val received = ArrayList<String>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        EventBus.get("UpdateFromPoster").observe(controller.get(), Observer<MailUpdateEvent> { received.add(it.type) })
        controller.pause().stop()
        // Going to the background posts nothing; only the return through start and resume does.
        assertEquals(emptyList<String>(), received)
        controller.start().resume()
        // The post is delivered through the main looper, so the looper must run before the check.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("refresh"), received)
    }

    @Test
    fun busDeliversOnlyWhatIsPostedAfterSubscribing() {
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // This value is posted before any observer exists; the expected list shows it is not
        // replayed to the observer added later.
        EventBus.get("AppTestEvent").post("before")
        val received = ArrayList<Any?>()
        EventBus.get("AppTestEvent").observe(owner, Observer<Any?> { received.add(it) })
        EventBus.get("AppTestEvent").post("after")
        // join makes the worker's post finish before the looper is idled, so its place after
        // "after" is fixed.
        Thread { EventBus.get("AppTestEvent").post("from a worker") }.apply { start(); join() }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any?>("after", "from a worker"), received)
    }
}
