/*
 * Runs as WorkManager work tied to a uid. It skips when the current account is not the one the job
 * was made for, and opens a mail session if none is open. Next it replays the queued operations
 * and compares the INBOX message count with the stored one. A change stores the new count and
 * posts RefreshEvent. A missing folder or a MessagingException asks WorkManager to retry.
 */
package service

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import app.mail.core.PollingTaskManager
import bus.EventBus
import com.game.mail.App
import com.game.mail.utils.PreferenceStore
import com.game.mail.viewmodel.ConfigViewModel
import com.game.mail.viewmodel.DelayedOperationProcessor
import event.RefreshEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.mail.Folder
import javax.mail.MessagingException

/**
 * 邮箱后台同步：replays the mail operations queued while offline (delete, move), then checks the
 * INBOX of the current account (IMAP or POP3) and posts RefreshEvent when its message count
 * changed, so the open lists fetch the new mail.
 */
class MailboxSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * The blocking mail calls run on the IO dispatcher.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val view = AccountSession.getCurrentAccount()
        val account = view.accountEntity
        // A job left from an account that is no longer current has nothing to do.
        if (account.account.isEmpty() || (view.mailAccountEntity?.uid ?: 0L) != inputData.getLong(KEY_UID, 0L)) {
            return@withContext Result.success()
        }
        try {
            if (PollingTaskManager.session == null) MailSessionManager.createSession(account)
            // ConfigViewModel comes from the App's own store, so the worker gets the same instance
            // other users of that store get.
            val configViewModel = ViewModelProvider(applicationContext as App)[ConfigViewModel::class.java]
            // Runs before the INBOX is opened, so the count is read after the replay.
            DelayedOperationProcessor(configViewModel).process(this)
            val inbox = MailSessionManager.getFolder(Folder.READ_ONLY, "INBOX") ?: return@withContext Result.retry()
            val count = inbox.messageCount
            // One stored count per account address. The default -1 means the first run for an
            // account always stores and posts, for example 12 messages against -1.
            val key = "SYNC_INBOX_COUNT_" + account.account
            if (count != PreferenceStore.getInt(key, -1)) {
                PreferenceStore.put(key, count, false)
                EventBus.get("RefreshEvent").post(RefreshEvent())
            }
            Result.success()
        } catch (e: MessagingException) {
            // Only MessagingException leads to a retry. Other exceptions escape doWork.
            Result.retry()
        }
    }

    companion object {
        const val KEY_UID = "uid"
    }
}
