package com.game.mail.service

import android.app.NotificationManager
import com.game.mail.utils.PreferenceStore
import com.icegreen.greenmail.util.GreenMailUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.StandIns

/** The fetch service MainActivity starts for an IMAP account: mail arriving in the inbox is announced. */
@RunWith(RobolectricTestRunner::class)
class FetchServiceTest {

    @Test
    fun mailArrivingOnTheServerIsAnnounced() {
        StandIns().use { standIns ->
            standIns.seedAccount()
            // notifications at any time of day (equal bounds), as the notification settings store it
            PreferenceStore.put("NOTIFICATION_TIME", "00:00-00:00", true)
            val service = Robolectric.buildService(FetchService::class.java).create().startCommand(0, 1)
            val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
            Thread.sleep(1500)
            GreenMailUtil.sendTextEmail("ann@mail.example", "bob@mail.example", "Second", "More news", standIns.mail.smtp.serverSetup)
            start.idleUntil { notifications.allNotifications.isNotEmpty() }
            service.destroy()

            assertEquals(1, notifications.allNotifications.size)
        }
    }
}
