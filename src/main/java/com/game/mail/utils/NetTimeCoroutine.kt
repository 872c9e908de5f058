/*
 * Implements a simple NTP client on the IO dispatcher. Each attempt sends a 48-byte request
 * stamped with the local send time, then reads the server's timestamps back into the same buffer
 * and estimates the current time. The helpers at the end convert between Unix milliseconds and the
 * NTP format, which holds 32-bit seconds since 1900 and a 32-bit fraction.
 */
package com.game.mail.utils

import android.os.SystemClock

import app.mail.core.AccountSession
import com.game.mail.net.HostSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

// 依次向 NTP 服务器请求时间，成功时记录与本地时钟的差值并返回网络时间，全部失败时返回本地时间
suspend fun getNetTime(): Long = withContext(Dispatchers.IO) {
    // -1 means no answer yet; both the loop exit and the fallback test for it.
    var time = -1L

    val nameList = arrayOf(
        "ntp1.aliyun.com",
        "ntp2.aliyun.com",
        "ntp3.aliyun.com",
        "cn.pool.ntp.org",
    )

    for (host in nameList) {
        var socket: DatagramSocket? = null
        val time1: Long? = try {
            socket = DatagramSocket()
            // Each receive waits at most 3 s, so four silent servers add about 12 s before the
            // fallback.
            socket?.soTimeout = 3 * 1000
            // Each server name is looked up as the host the host settings name for NTP.
            val address = InetAddress.getByName(HostSettings.ntpHost)
            val buffer = ByteArray(48)// NTP 数据包是 48 字节长
            val request = DatagramPacket(buffer, buffer.size, address, HostSettings.ntpPort)
            //发送请求数据
            buffer[0] = 27
            val now = System.currentTimeMillis()
            val timeTicks = SystemClock.elapsedRealtime()
            // Servers copy this transmit field into the originate field, which is read back from
            // offset 24.
            writeTimestamp(now, buffer)
            socket?.send(request)
            //接收响应
            val response = DatagramPacket(buffer, buffer.size)//48
            socket?.receive(response)
            // Arrival time is the send wall clock plus monotonic elapsed time, so a wall-clock
            // jump during the request can't skew it.
            val responseTicks = now + (SystemClock.elapsedRealtime() - timeTicks)
            val responseTimestamp = readTimestamp(24, buffer)
            val tramsmitTimestamp = readTimestamp(32, buffer)
            val serverTransmitTimestamp = readTimestamp(40, buffer)
            // The sum of both one-way differences is twice the clock offset. For example, sent
            // 1000, server received 1600, server sent 1602 and arrived 1010 gives 1192, so current
            // is 596 + 1010 = 1606.
            val responseDelay = serverTransmitTimestamp - responseTicks + tramsmitTimestamp - responseTimestamp
            val current = (responseDelay / 2) + responseTicks
            current
        } catch (e: Exception) {
            null
        } finally {
            socket?.close()
        }

        time1?.also {
            time = it
        }

        if(time != -1L){
            break
        }

    }

    if(time == -1L){
        time = System.currentTimeMillis()
    }else{
        AccountSession.payments
        // This is positive when the local clock is behind network time.
        AccountSession.lastLoadTime = time - System.currentTimeMillis()
    }

    time
}

/** Seconds from 1900-01-01 (NTP's era) to 1970-01-01. */
private const val NTP_EPOCH_OFFSET_SECONDS = 2208988800L

/** Writes millis as the NTP transmit timestamp (bytes 40 to 47): seconds since 1900, then the 32-bit fraction. */
private fun writeTimestamp(millis: Long, buffer: ByteArray) {
    val seconds = millis / 1000 + NTP_EPOCH_OFFSET_SECONDS
    // Scales the leftover milliseconds to units of 2^-32 s, so 500 ms gives 0x80000000.
    val fraction = (millis % 1000) * 0x100000000L / 1000
    for (i in 0 until 4) {
        buffer[40 + i] = (seconds shr (24 - 8 * i)).toByte()
        buffer[44 + i] = (fraction shr (24 - 8 * i)).toByte()
    }
}

/** Reads the NTP timestamp at offset as milliseconds since 1970. */
private fun readTimestamp(offset: Int, buffer: ByteArray): Long {
    fun read32(at: Int): Long =
        (0 until 4).fold(0L) { acc, i -> (acc shl 8) or (buffer[at + i].toLong() and 0xFF) }
    val seconds = read32(offset)
    val fraction = read32(offset + 4)
    // The fraction converts back with truncation, so 0x80000000 gives 500 ms.
    return (seconds - NTP_EPOCH_OFFSET_SECONDS) * 1000 + fraction * 1000 / 0x100000000L
}
