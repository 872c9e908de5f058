/*
 * Stands in for the NTP time servers of the clock calibration (utils/NetTimeCoroutine.kt): an SNTP responder on
 * 127.0.0.1 (UDP) whose clock runs [NtpStandIn.offsetMillis] ahead of this machine's. Started by the tests and by
 * the start command; it sets the `ntp.host` and `ntp.port` settings so the app's lookup reaches it.
 */
package standin

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketException

class NtpStandIn(@Volatile var offsetMillis: Long = 0) : AutoCloseable {

    private val socket = DatagramSocket(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))

    val port: Int get() = socket.localPort

    private val thread = Thread({ serve() }, "ntp-stand-in").apply { isDaemon = true; start() }

    init {
        System.setProperty("ntp.host", "127.0.0.1")
        System.setProperty("ntp.port", port.toString())
    }

    private fun serve() {
        val buffer = ByteArray(48)
        while (!socket.isClosed) {
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                socket.receive(packet)
            } catch (e: SocketException) {
                return
            }
            val received = System.currentTimeMillis() + offsetMillis
            // the client's transmit time comes back as the originate time
            System.arraycopy(buffer, 40, buffer, 24, 8)
            buffer[0] = (0 shl 6 or (4 shl 3) or 4).toByte() // no leap warning, version 4, mode 4 (server)
            // Only the first byte, the stratum and the three timestamps are written. Root delay,
            // root dispersion, reference id and reference timestamp keep the bytes the client
            // sent, where an NTP server fills them in.
            buffer[1] = 1 // stratum 1
            writeTime(buffer, 32, received)
            writeTime(buffer, 40, System.currentTimeMillis() + offsetMillis)
            socket.send(DatagramPacket(buffer, 48, packet.socketAddress))
        }
    }

    private fun writeTime(buffer: ByteArray, offset: Int, millis: Long) {
        val seconds = millis / 1000 + SECONDS_1900_TO_1970
        val fraction = (millis % 1000) * 0x100000000L / 1000
        for (i in 0 until 4) {
            buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }

    override fun close() {
        socket.close()
        thread.join(1000)
    }

    private companion object {
        const val SECONDS_1900_TO_1970 = 2_208_988_800L
    }
}
