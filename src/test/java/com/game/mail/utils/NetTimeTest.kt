package com.game.mail.utils

import app.mail.core.AccountSession
import com.game.mail.viewmodel.calibrationTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.NtpStandIn
import java.net.DatagramSocket

/** The clock calibration takes its offset from the NTP servers, here the NTP stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetTimeTest {

    @Test
    fun clockOffsetComesFromTheNtpServer() = runBlocking {
        NtpStandIn(offsetMillis = 90_000).use { calibrationTime() }

        // A tolerance of one second allows for the request's round trip and timing.
        assertEquals(90_000.0, AccountSession.lastLoadTime.toDouble(), 1_000.0)
    }

    @Test
    fun withNoAnswerTheLocalTimeStandsAndTheOffsetIsKept() = runBlocking {
        AccountSession.lastLoadTime = 1234
        // The socket is closed at once, so nothing listens on that port and the request gets no
        // answer.
        val silentPort = DatagramSocket().use { it.localPort }
        System.setProperty("ntp.host", "127.0.0.1")
        System.setProperty("ntp.port", silentPort.toString())
        val before = System.currentTimeMillis()

        val time = getNetTime()

        // The result lies between the local clock readings taken before and after the call, so it
        // is local time.
        assertTrue(time >= before && time <= System.currentTimeMillis())
        assertEquals(1234L, AccountSession.lastLoadTime)
    }
}
