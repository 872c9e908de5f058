/*
 * Handles the download-complete broadcast for the update APK. It acts only when the broadcast's id
 * equals the id saved under DOWNLOAD_ID, then unregisters itself so it runs once. It queries that
 * id, limited to successful downloads, and turns the local URI into a File. On success it saves
 * the path and status 1 and starts InstallActivity; otherwise it shows a download-failure toast.
 */
package com.game.mail.models.upgrade

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import app.mail.core.AppState
import java.io.File

class UpdateBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val completeId: Long = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        val downloadId: Long = PreferenceStore.getLong("DOWNLOAD_ID", -1L)
        // A missing extra gives -1. That only matches when no id was saved, in which case the
        // query is skipped and the failure toast shows.
        if (downloadId != completeId) {
            return
        }
        context.unregisterReceiver(this)
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        var file: File? = null

        if (downloadId != -1L) {
            val query = DownloadManager.Query().apply {
                setFilterById(downloadId)
                setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL)
            }
            val cursor: Cursor? = downloadManager.query(query)

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {
                        val result = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                        // A failed or unfinished download yields no row, and an empty or
                        // unreadable column leaves file null. Both cases end in the failure toast.
                        file = if (!TextUtils.isEmpty(result)) {
                            File(Uri.parse(result).path)
                        } else {
                            null
                        }
                    } catch (ignored: Exception) {
                    }
                }
                cursor.close()
            }
        }

        if (file != null) {
            val filePath = file.absolutePath ?: ""
            PreferenceStore.put("UPDATE_FILE_PATH", filePath, false)
            PreferenceStore.put("UPDATE_FILE_STATUS", 1)
            InstallActivity.InstallLauncher.start(context, filePath)
        } else {
            UiUtils.showToast(AppState.language.getDownloadFailStr())
        }
    }
}
