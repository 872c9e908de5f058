/*
 * Schedules and cancels MailboxSyncWorker jobs under names derived from the account's uid.
 * schedule enqueues an immediate one-time run named key.now and a periodic run named key. Both
 * need a network and carry the uid that the worker checks. cancel removes both jobs and the
 * notification tagged with key.
 */
package service

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.mail.core.AccountSession
import com.game.mail.App
import java.util.concurrent.TimeUnit

/**
 * 后台同步调度：one MailboxSyncWorker job per game account (keyed by its uid; 0 for third-party
 * mailboxes) that fetches now and then every 15 minutes while the account is the current one.
 */
object SyncScheduler {

    /**
     * WorkManager's minimum interval for periodic work.
     */
    private const val PERIOD_MINUTES = 15L

    /** Work name and notification tag of the account with game uid [uid]. */
    fun buildSessionKey(uid: Long): String = "mail_sync_$uid"

    /**
     * Starts syncing the current account. [oldUid] is the game uid of the account handled
     * before (0 when none); its job and notices go when another account took over.
     */
    fun schedule(context: Context, oldUid: Long) {
        val uid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
        // For example, oldUid 42 with current uid 57 first cancels mail_sync_42 and
        // mail_sync_42.now. An oldUid of 0, or the same uid, cancels nothing.
        if (oldUid != 0L && oldUid != uid) cancel(context, oldUid)
        val key = buildSessionKey(uid)
        val input = workDataOf(MailboxSyncWorker.KEY_UID to uid)
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workManager = WorkManager.getInstance(context)
        // REPLACE drops a pending immediate run for the same uid, so one fetch runs now.
        workManager.enqueueUniqueWork(
            "$key.now", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<MailboxSyncWorker>().setInputData(input).setConstraints(constraints).build()
        )
        // The initial delay keeps the first periodic run from repeating the immediate one. REPLACE
        // restarts the period on each schedule call.
        workManager.enqueueUniquePeriodicWork(
            key, ExistingPeriodicWorkPolicy.REPLACE,
            PeriodicWorkRequestBuilder<MailboxSyncWorker>(PERIOD_MINUTES, TimeUnit.MINUTES)
                .setInitialDelay(PERIOD_MINUTES, TimeUnit.MINUTES)
                .setInputData(input).setConstraints(constraints).build()
        )
    }

    /** Stops the sync of the account with game uid [uid] and removes its notice. */
    fun cancel(context: Context, uid: Long) {
        val key = buildSessionKey(uid)
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork("$key.now")
        workManager.cancelUniqueWork(key)
        // Removes the notification posted with tag key and id 0.
        NotificationManagerCompat.from(context).cancel(key, 0)
    }

    /** [cancel] with the application context, for the account-error flow of a dropped account. */
    fun cancelSync(uid: Long) = cancel(App.context, uid)
}
