/*
 * Logs throwables to logcat. Once init has set a file, it also appends each one with a timestamp.
 */
package logging

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Records caught and uncaught exceptions: each goes to logcat and is appended, with its time and
 * stack trace, to files/logs/errors.log.
 */
class ErrorLogger private constructor() {

    /**
     * Null until init, so log called earlier only reaches logcat.
     */
    private var logFile: File? = null

    fun init(context: Context) {
        logFile = File(context.filesDir, "logs/errors.log").apply { parentFile?.mkdirs() }
    }

    fun log(e: Throwable) {
        Log.e("ErrorLogger", e.message, e)
        val file = logFile ?: return
        // Locale.US keeps the timestamp digits ASCII whatever the device language.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        try {
            file.appendText("$time ${Log.getStackTraceString(e)}\n")
        } catch (io: Exception) {
            // A failed write is only logged and does not escape log.
            Log.e("ErrorLogger", "cannot write ${file.path}", io)
        }
    }

    companion object {
        /**
         * lazy is synchronized by default, so concurrent first calls share one instance.
         */
        val instance by lazy { ErrorLogger() }
    }
}
