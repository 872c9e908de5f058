/*
 * Runs MyFirebaseMessagingService directly, without Firebase. A data message built with
 * RemoteMessage.Builder is handed to onMessageReceived on a worker thread, and the resulting
 * notification is read from the shadow NotificationManager. A second test calls onNewToken and
 * waits until the seeded account carries the token. StandIns supplies the account and is closed
 * after each test.
 */
package com.game.mail.fcmlib

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.game.mail.App
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.welcome.WelcomeActivity
import com.game.mail.viewmodel.ConfigViewModel
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.StandIns

/** Push messages for the signed-in account become a notification; a new push token reaches the backend. */
@RunWith(RobolectricTestRunner::class)
class PushMessagingTest {

    private val standIns = StandIns()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric's shadow records every posted notification by id, so the tests can read them
     * back.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @After
    fun stop() = standIns.close()

    /** Delivers [data] as FCM does: to the app's messaging service, on one of its own threads. */
    private fun deliver(data: Map<String, String>) {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val message = RemoteMessage.Builder("sender@fcm.example").setData(data).build()
        // A separate thread plus join keeps the call off the main thread. The main looper is then
        // idled to run anything the service posted to it.
        Thread { service.onMessageReceived(message) }.apply { start(); join() }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun riceBallMessageForTheAccountShowsItsNotification() {
        val account = standIns.seedAccount()
        // English is applied before delivery, so the notification texts compared below are the
        // English ones.
        runBlocking { ViewModelProvider(app as App)[ConfigViewModel::class.java].applyLanguage("en") }

        // Type 1, a count of 12 and the seeded account's uid: the count must appear in the text
        // below.
        deliver(mapOf("type" to "1", "count" to "12", "uid" to account.uid.toString()))

        // Reads the notification posted under id 999; if none was posted, the calls below fail.
        val notification = notifications.getNotification(999)
        assertEquals("nie_fan_tuan", notification.channelId)
        assertEquals("New rice balls", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("You have 12 new rice balls to collect", notification.extras.getString(Notification.EXTRA_TEXT))
        // savedIntent is the intent wrapped in the tap's PendingIntent, so this checks which
        // screen a tap opens.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(WelcomeActivity::class.java.name, tap.component!!.className)
    }

    @Test
    fun newTokenIsRegisteredForTheAccount() {
        val account = standIns.seedAccount()
        Robolectric.buildActivity(TaskBottomActivity::class.java, Intent(app, TaskBottomActivity::class.java)).setup()

        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("push-token-1")
        // Registration finishes off the main thread, so the test idles until the account has a
        // token rather than checking at once.
        start.idleUntil { account.pushToken != null }
        assertEquals("push-token-1", account.pushToken)
    }
}
