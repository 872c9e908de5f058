package com.game.mail.models.upgrade

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.mail.core.AccountSession
import com.game.mail.R
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.utils.PreferenceStore
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowLooper
import standin.BackendStandIn
import start.StandIns
import java.io.File
import java.net.URL

/** The upgrade dialog's button downloads the published apk (no store here) and hands it to the installer. */
@RunWith(RobolectricTestRunner::class)
class SelfUpdateTest {

    private val standIns = StandIns()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = standIns.close()

    /**
     * Idles until what returns non-null and hands back the value captured in that last call,
     * calling what once more only if nothing was captured.
     */
    private fun <T> await(what: () -> T?): T {
        var value: T? = null
        start.idleUntil { what().also { value = it } != null }
        return value ?: what()!!
    }

    @Test
    fun updateButtonDownloadsTheApkAndOpensTheInstaller() {
        val apk = "PK-apk-2.0.0".toByteArray()
        standIns.backend.files["gm-2.0.0.apk"] = apk
        val apkUrl = standIns.backend.url + "files/gm-2.0.0.apk"
        // androidVersion is given 2.0.0 and 1.0.0, and the version map is extended with the
        // download url.
        standIns.backend.android = BackendStandIn.androidVersion("2.0.0", "1.0.0") + mapOf("url" to apkUrl)
        // These session flags and the dialog's shown flag are static and outlive a test, so they
        // are set here before the task screen starts.
        AccountSession.isLoading = false
        AccountSession.isSyncing = false
        UpgradeDialog.dialogShown = false
        Robolectric.buildActivity(TaskBottomActivity::class.java, Intent(app, TaskBottomActivity::class.java)).setup()
        val dialog = await { ShadowDialog.getLatestDialog() }

        dialog.findViewById<TextView>(R.id.button)!!.performClick()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // the download is enqueued and its receiver registered on a thread of the dialog's own
        await { shadowOf(app).registeredReceivers.firstOrNull { it.broadcastReceiver is UpdateBroadcastReceiver } }
        assertEquals(1, downloads.requestCount)
        val id = PreferenceStore.getLong("DOWNLOAD_ID", -1L)
        val request = downloads.getRequest(id)
        val shadowRequest = Shadow.extract<ShadowDownloadManager.ShadowRequest>(request)
        assertEquals(apkUrl, shadowRequest.uri.toString())

        // the system's download manager fetches the file and announces it
        val file = File(shadowRequest.destination.path!!)
        // The destination name is the app name, an underscore and the version, so for 2.0.0 it
        // ends in _2.0.0.apk.
        assertEquals("${app.getString(R.string.app_name)}_2.0.0.apk", file.name)
        // Fetching the bytes from the backend's URL stands in for the system download.
        file.writeBytes(URL(apkUrl).readBytes())
        shadowRequest.status = DownloadManager.STATUS_SUCCESSFUL
        // The broadcast carries the saved id, so the receiver can match it to this download.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        ShadowLooper.idleMainLooper()

        assertEquals(file.absolutePath, PreferenceStore.getString("UPDATE_FILE_PATH", ""))
        // After the completion broadcast, the preferences hold the finished file's path and a
        // status of 1.
        assertEquals(1, PreferenceStore.getInt("UPDATE_FILE_STATUS", 0))
        // the screens started before it (the main screen behind the first one) are passed over
        val installIntent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == InstallActivity::class.java.name }
        assertEquals(file.absolutePath, installIntent.getStringExtra("filePath"))

        // The package manager is told the app may request installs before the install screen
        // starts.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val install = Robolectric.buildActivity(InstallActivity::class.java, installIntent).setup().get()
        val installer = shadowOf(install).nextStartedActivity
        assertEquals("android.intent.action.INSTALL_PACKAGE", installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        // The file is offered through the app's provider under external_files, with its name
        // URI-encoded.
        assertEquals("content://com.game.mail.provider/external_files/${Uri.encode(file.name)}", installer.data.toString())
        // The bytes on disk equal the published ones, so the apk reached the installer unchanged.
        assertArrayEquals(apk, file.readBytes())
    }
}
