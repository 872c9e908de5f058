/*
 * Handles dialog button clicks. Kind 0 passes the dialog and its password field text to a
 * callback. Any other kind starts an upgrade: it opens the store page, or without a store it
 * downloads and installs the update itself. Clicks on the download path share
 * UpgradeDialog.dialogShown and the UPDATE_FILE_STATUS and UPDATE_FILE_PATH preferences to decide
 * between downloading and installing.
 */
package com.game.mail.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.databinding.FrameEditTextBinding
import app.mail.core.AppState
import com.game.mail.models.upgrade.InstallActivity
import com.game.mail.models.upgrade.UpdateDownloader
import com.game.mail.models.upgrade.UpgradeDialog
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import java.util.concurrent.Executors

/**
 * Kind 0 passes the dialog's input text to a callback; any other kind opens the store page
 * or, when no store is available, downloads and installs the update directly.
 */
class DialogClickHandler(val owner: Any?, val extra: Any?, val kind: Int, val extra2: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 0) {
            val context = owner as Context
            val url = extra as String
            val versionName = extra2 as String
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse("market://details?id=${context.packageName}")
            // A null resolveActivity means no installed app handles the market URI, so the in-app
            // download path is used.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                return
            }
            val status = PreferenceStore.getInt("UPDATE_FILE_STATUS", 0)
            // Once a download has started in this process, only a status of 1 launches the
            // installer with the stored file path. Any other status just shows the downloading
            // message.
            if (UpgradeDialog.dialogShown) {
                if (status != 1) {
                    UiUtils.showToast(AppState.language.downLoadingStr)
                    return
                }
                val filePath = PreferenceStore.getString("UPDATE_FILE_PATH", "")
                InstallActivity.InstallLauncher.start(context, filePath)
                return
            }
            UiUtils.showToast(AppState.language.startDownloadStr)
            val downloader = UpdateDownloader(context)
            // The download runs on a new cached thread pool. The flag and a status of 0 are set
            // after the task is submitted.
            Executors.newCachedThreadPool().execute(downloader.DownloadTask(url, versionName))
            UpgradeDialog.dialogShown = true
            PreferenceStore.put("UPDATE_FILE_STATUS", 0)
            return
        }
        (owner as (AlertDialog, String) -> Unit).invoke(extra as AlertDialog, (extra2 as FrameEditTextBinding).etPassword.text.toString())
    }
}
