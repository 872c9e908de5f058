/*
 * Downloads an update APK through the system download manager and sets up its completion handling.
 * Running a DownloadTask enqueues the request into the app's external files directory. It saves
 * the returned id under DOWNLOAD_ID for UpdateBroadcastReceiver to match, then registers that
 * receiver and a DownloadProgressObserver on the downloads provider. The observer reads the
 * downloadId field, so each run points it at the newest download. Each run also replaces
 * completeReceiver and progressObserver, so only the latest ones are reachable through these
 * fields.
 */
package com.game.mail.models.upgrade

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import androidx.core.content.ContextCompat
import com.game.mail.utils.PreferenceStore
import com.game.mail.R

class UpdateDownloader(val context: Context) {
    val downloadsUri: Uri = Uri.parse("content://downloads/my_downloads")
    var downloadId: Long = 0L
    var completeReceiver: UpdateBroadcastReceiver? = null
    var progressObserver: DownloadProgressObserver? = null

    inner class DownloadTask(
        val url: String,
        val version: String
    ) : Runnable {
        override fun run() {
            val appName = context.getString(R.string.app_name)
            val uri = Uri.parse(url)
            val mimeType = "application/vnd.android.package-archive"
            // For version "1.2.0" the file is named <app name>_1.2.0.apk.
            val fileName = "${appName}_${version}.apk"

            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val builder = StrictMode.VmPolicy.Builder()
                // An empty builder gives a VM policy with no checks, replacing any VM policy set
                // earlier in the process.
                StrictMode.setVmPolicy(builder.build())
            }

            val request = DownloadManager.Request(uri)
            request.setDestinationInExternalFilesDir(context, null, fileName)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setTitle(appName)
            request.setDescription("")
            request.setMimeType(mimeType)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                request.setRequiresCharging(false)
                request.setAllowedOverMetered(true)
            }
            request.allowScanningByMediaScanner()
            request.setVisibleInDownloadsUi(true)

            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

            // The id is saved before the receiver is registered because the receiver ignores any
            // broadcast whose id differs from the stored one.
            downloadId = downloadManager.enqueue(request)
            PreferenceStore.put("DOWNLOAD_ID", downloadId)
            progressObserver = DownloadProgressObserver(Handler(Looper.getMainLooper()))
            completeReceiver = UpdateBroadcastReceiver()
            // exported: the download manager announces the download from its own process
            ContextCompat.registerReceiver(
                context, completeReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE).apply {
                    // The package-named action lets the app send the same broadcast itself. The
                    // receiver still needs a matching download id extra to act.
                    addAction(context.packageName + ".download")
                }, ContextCompat.RECEIVER_EXPORTED
            )
            // notifyForDescendants is true so changes to any download row under this URI reach the
            // observer. The main-looper Handler runs onChange on the main thread.
            context.contentResolver.registerContentObserver(downloadsUri, true, progressObserver!!)
        }
    }

    inner class DownloadProgressObserver(handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            // This uses the outer downloadId field, so it tracks the download this downloader
            // enqueued last.
            val query = DownloadManager.Query().apply { setFilterById(downloadId) }
            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            var cursor: Cursor? = null
            try {
                cursor = downloadManager.query(query)
                if (cursor != null && cursor.moveToFirst()) {
                    val fileSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    val bytesDownloadedIndex =
                        cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    // Observing stops when the downloaded bytes equal the total, for example
                    // 5,000,000 of 5,000,000. While the size is unknown the total column is -1, so
                    // this doesn't match at the start.
                    if (cursor.getInt(fileSizeIndex) == cursor.getInt(bytesDownloadedIndex)) {
                        context.contentResolver.unregisterContentObserver(progressObserver!!)
                    }
                }
            } finally {
                // The finally block closes the cursor even when the query or a column read throws.
                cursor?.close()
            }
        }
    }
}
