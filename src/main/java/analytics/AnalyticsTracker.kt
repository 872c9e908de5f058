/*
 * Events become tab-separated lines built in record and queued in pending. flush writes them only
 * after start has set the file and init has set accepted. Until then they stay queued, so events
 * from before acceptance are written by the first later flush. Each line also goes to logcat when
 * recorded and carries the account set at that moment.
 */
package analytics

import android.app.Application
import android.content.Context
import android.util.Log
import java.io.File

/**
 * Usage analytics kept on the device: events (page starts and ends, reported actions), each
 * tagged with the signed-in account, are queued and appended to files/analytics/events.log on
 * flush, once the user accepted the privacy policy (init). No vendor SDK is part of the app.
 */
object AnalyticsTracker {

    private val pending = ArrayList<String>()
    private var logFile: File? = null
    private var account = ""
    private var accepted = false

    fun start(app: Application) {
        logFile = File(app.filesDir, "analytics/events.log").apply { parentFile?.mkdirs() }
        record("app_start")
    }

    /** The user accepted the privacy policy: from now on flush writes the queued events. */
    fun init(context: Context) {
        accepted = true
    }

    fun setAccount(account: String) {
        this.account = account
    }

    fun clearAccount() {
        account = ""
    }

    fun onPageStart(page: String) = record("page_start", mapOf("page" to page))

    fun onPageEnd(page: String) = record("page_end", mapOf("page" to page))

    fun report(context: Context, event: String, params: Map<String, Any?> = emptyMap()) = record(event, params)

    fun flush() {
        val file = logFile ?: return
        if (!accepted) return
        // Takes and clears the queue under the lock but writes outside it, so events recorded
        // meanwhile wait for the next flush; if appendText throws, the taken lines are not put
        // back.
        val lines = synchronized(pending) { pending.toList().also { pending.clear() } }
        if (lines.isNotEmpty()) file.appendText(lines.joinToString("\n", postfix = "\n"))
    }

    private fun record(event: String, params: Map<String, Any?> = emptyMap()) {
        // Example: onPageStart("Home") with account a1 yields millis, a1, page_start and page=Home
        // joined by tabs; with no params the line ends in a tab.
        val line = "${System.currentTimeMillis()}\t$account\t$event\t" +
            params.entries.joinToString("&") { "${it.key}=${it.value}" }
        Log.d("AnalyticsTracker", line)
        synchronized(pending) { pending.add(line) }
    }
}
