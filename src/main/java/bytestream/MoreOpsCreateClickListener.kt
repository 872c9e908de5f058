/*
 * Supplies the timeout behaviour for one socket: it builds the exception reported when an
 * operation times out, and it closes the socket once the timeout fires. Failures while closing are
 * logged instead of being passed on, and an AssertionError is logged only when w4_2.k accepts it.
 */
package bytestream

import com.google.android.gms.internal.measurement.w4_2
import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class MoreOpsCreateClickListener(@JvmField val socket: Socket) : BaseMailViewModel() {
    override fun timeoutException(cause: IOException?): IOException {
        // The given cause is attached when present, so the original I/O failure stays in the stack
        // trace.
        val socketTimeoutException = SocketTimeoutException("timeout")
        if (cause != null) {
            socketTimeoutException.initCause(cause)
        }
        return socketTimeoutException
    }

    override fun timedOut() {
        try {
            // Closing the socket is what stops the blocked operation.
            socket.close()
        } catch (e: Exception) {
            logger.log(
                Level.WARNING,
                "Failed to close timed out socket $socket",
                e
            )
        } catch (e2: AssertionError) {
            // When w4_2.k returns true for the error, it is logged and the method returns;
            // otherwise the error is thrown again.
            if (w4_2.k(e2)) {
                logger.log(
                    Level.WARNING,
                    "Failed to close timed out socket $socket",
                    e2
                )
                return
            }
            throw e2
        }
    }
}
