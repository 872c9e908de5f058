/*
 * clean does nothing until attach has stored the folder. Each call starts its own thread, which
 * deletes the folder's contents but leaves the folder itself.
 */
package cache

import android.content.Context
import java.io.File
import kotlin.concurrent.thread

/**
 * Empties the app's cache folder (temporary files of earlier runs) when the app starts a new task.
 */
object CacheCleaner {
    private var cacheDir: File? = null

    /** Remembers where [context]'s app keeps its cache. */
    fun attach(context: Context) {
        cacheDir = context.applicationContext.cacheDir
    }

    /** Deletes everything under the attached cache folder, off the main thread. */
    fun clean() {
        val dir = cacheDir ?: return
        thread(name = "cache-cleaner") {
            // listFiles is null for a missing or unreadable folder, and then nothing is deleted.
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }
}
