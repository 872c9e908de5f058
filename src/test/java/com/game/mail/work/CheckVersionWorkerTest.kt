/*
 * Starts the first screen against a backend that publishes a newer version, then checks the
 * version-check work, the upgrade dialog it opens and the blacklist it stores. Each test gets
 * fresh servers, a WorkManager bound to the test's application and cleared session flags.
 * checkWork polls WorkManager by the worker's class-name tag until the work has ended. The main
 * looper is then idled so the dialog that follows from the result can show.
 */
package com.game.mail.work

import android.content.Intent
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.mail.core.AccountSession
import com.game.mail.R
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.utils.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.BackendStandIn
import start.StandIns
import start.startWorkManager

/** The first screen enqueues the version check once; a newer published version opens the upgrade dialog. */
@RunWith(RobolectricTestRunner::class)
class CheckVersionWorkerTest {

    private lateinit var standIns: StandIns

    @Before
    fun start() {
        // startWorkManager has to run before the activity enqueues its work, so that the request
        // lands on this test's WorkManager.
        standIns = StandIns().apply { startWorkManager() }
        // once per process: a new process starts with neither flag set
        AccountSession.isLoading = false
        AccountSession.isSyncing = false
    }

    @After
    fun stop() = standIns.close()

    /** The state of the version-check work the screen enqueued, once it has ended (or as it stands after 30 s). */
    private fun checkWork(): WorkInfo.State? {
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        var state: WorkInfo.State? = null
        start.idleUntil {
            // singleOrNull gives null while nothing carries the tag, or if more than one request
            // does; the state then stays null and the wait goes on.
            state = workManager.getWorkInfosByTag(CheckVersionWorker::class.java.name).get().singleOrNull()?.state
            state?.isFinished == true
        }
        // If idleUntil's 30-second default runs out, this is null or an unfinished state, and the
        // equality check in the test fails on it.
        return state
    }

    @Test
    fun newerPublishedVersionOpensTheUpgradeDialog() {
        // The map from androidVersion is extended with a tip and a one-address blacklist, which
        // the assertions below look for in the dialog and in the preferences.
        standIns.backend.android = BackendStandIn.androidVersion("2.0.0", "1.0.0") +
            mapOf("tip" to "Faster sync", "blacklist" to listOf("spam@junk.example"))
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(TaskBottomActivity::class.java, Intent(app, TaskBottomActivity::class.java)).setup()

        assertEquals(WorkInfo.State.SUCCEEDED, checkWork())
        // The worker ends on a background thread, so idling the main looper lets the dialog it
        // leads to appear before getLatestDialog is read.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("2.0.0", dialog.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Faster sync", dialog.findViewById<TextView>(R.id.desc)!!.text.toString())
        // The blacklist is stored as JSON array text, so a one-address list becomes a bracketed,
        // quoted single entry.
        assertEquals("[\"spam@junk.example\"]", PreferenceStore.getInstance().getString("BLACK_LIST"))
    }
}
