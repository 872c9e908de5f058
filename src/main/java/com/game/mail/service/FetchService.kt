/*
 * Keeps an IMAP push connection open on the current account's INBOX and shows a notification for
 * each new mail. Each start with the network up interrupts any running FetchThread and starts
 * another, while without a network only a ConnectTask is posted. The thread opens the folder, adds
 * a NewMailListener and loops in idle(), retrying after failures while the network holds.
 * interrupt() closes the idling folder so a blocked thread can leave. SaveMessagesJob reads
 * mailDao and calls back into showNewMailNotification.
 */
package com.game.mail.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import app.mail.dao.MailDao
import com.game.mail.R
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.ConnectTask
import com.game.mail.utils.DisconnectTask
import com.game.mail.utils.MainHandler
import com.game.mail.utils.SyncUtils
import com.game.mail.utils.UiUtils
import com.sun.mail.imap.IMAPFolder
import com.sun.mail.util.MailConnectException
import javax.mail.Folder

class FetchService : Service() {

    companion object {

        internal fun showNewMailNotification(service: FetchService, info: MailDetailInfo) {
            val notificationManager = service.notificationManager
            // Channels exist only from Android 8, and registering the same id again on later calls
            // creates no second channel; older versions ignore the id given to the builder.
            val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "game_mail", "new_mail", NotificationManager.IMPORTANCE_HIGH
                )
                channel.description = "fetch new mail from imap"
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                channel.enableVibration(true)
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.setShowBadge(true)
                notificationManager.createNotificationChannel(channel)
                "game_mail"
            } else {
                ""
            }
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent; it carries no extras, so nothing in it is specific to a mail. It is
            // immutable, which Android 12 and later require a PendingIntent to say.
            val pendingIntent: PendingIntent =
                Intent(service, TaskBottomActivity::class.java).apply {
                    // The activity is started from a service, so it needs a new task, and clearing
                    // the task makes a tap open TaskBottomActivity alone rather than on top of
                    // screens left from before.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }.let { resultIntent ->
                    PendingIntent.getActivity(
                        service,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }

            // The title is the first sender's nickname, or blank when there is no sender or no
            // contact entity for it.
            val contentTitle = info.fromAddress.getOrNull(0)?.contractEntity?.nickName ?: ""
            val contentText = info.mailEntity.subject
            val notification = NotificationCompat.Builder(service, channelId).apply {
                setContentTitle(contentTitle)
                setContentText(contentText)
                setSmallIcon(R.drawable.ic_mail)
                setColor(ContextCompat.getColor(service, R.color.color_3A7EFF))
                setContentIntent(pendingIntent)
                setAutoCancel(true)
                setCategory(Notification.CATEGORY_EMAIL)
                setPriority(NotificationCompat.PRIORITY_MAX)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            }.build()
            // The id is the same for every mail, so each new notification replaces the one before
            // instead of stacking.
            notificationManager.notify(service.notificationId, notification)
        }
    }

    private val notificationId = 888

    private val notificationManager by lazy {
        NotificationManagerCompat.from(this)
    }

    /**
     * Internal so that SaveMessagesJob can store new mail through the service; the database is
     * reached only on first use.
     */
    internal val mailDao: MailDao by lazy {
        MailDatabase.getInstance().mailDao()
    }

    /**
     * The one push thread the service holds; each start with the network up interrupts it and
     * replaces it.
     */
    private var fetchThread: FetchThread? = null

    private val mailSyncHelper: MailSyncHelper? by lazy {
        MailSyncHelper(this)
    }

    /**
     * With the network up, a DisconnectTask is posted and the old thread is interrupted before a
     * new one starts, so each start replaces the previous thread rather than adding one; without a
     * network the running thread is left as it is.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (SyncUtils.isNetworkAvailable()) {
            val msh = mailSyncHelper
            val state = SyncUtils.SyncState.getInstance()
            if (msh != null) {
                MainHandler.post(DisconnectTask(state, msh))
            }
            fetchThread?.interrupt()
            fetchThread = FetchThread().apply { start() }
        } else {
            val msh = mailSyncHelper
            val state = SyncUtils.SyncState.getInstance()
            if (msh != null) {
                MainHandler.post(ConnectTask(state, msh))
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Interrupting also closes the folder the thread idles on, so a blocked idle() does not
     * outlive the service.
     */
    override fun onDestroy() {
        fetchThread?.interrupt()
        super.onDestroy()
    }

    inner class FetchThread : Thread() {

        val service: FetchService
            get() = this@FetchService

        /**
         * Written by the fetch thread and read by interrupt() on whatever thread calls it, hence
         * volatile.
         */
        @Volatile
        private var idleFolder: Folder? = null

        override fun interrupt() {
            super.interrupt()
            // Closing the folder ends a blocked idle(); it talks to the server, so it runs off the caller's thread.
            val f = idleFolder ?: return
            // Errors from the close are dropped; idle() then throws, and the catch in run() finds
            // the thread interrupted and returns.
            Thread { try { f.close(false) } catch (e: Exception) { } }.start()
        }

        override fun run() {
            UiUtils.logDebug("currentThread:${Thread.currentThread().name}")
            val accountEntity = AccountSession.getCurrentAccount().accountEntity
            if (accountEntity.protocolType != "IMAP") {
                return
            }
            var folder: Folder? = null
            while (!isInterrupted) {
                try {
                    // a retry closes the folder it had, and its connection with it, before it takes another
                    if (folder?.isOpen == true) folder.close(false)
                    folder = MailSessionManager.getOwnFolder("INBOX")
                    idleFolder = folder
                    when (folder) {
                        is IMAPFolder -> {
                            // The folder may come back already open, and opening an open folder
                            // throws IllegalStateException.
                            if (!folder.isOpen) {
                                folder.open(Folder.READ_ONLY)
                            }
                            // A listener is added each time a folder is taken, and it receives the
                            // message-count events that idle() brings in.
                            folder.addMessageCountListener(NewMailListener(folder, this))
                            // blocks until something happens
                            while (!isInterrupted) {
                                // idle() returns after the server reports a change, so this loop
                                // re-enters it until an interrupt or an exception.
                                folder.idle()
                            }
                        }

                        else -> {
                            // Only an IMAPFolder can idle, so any other folder ends the thread
                            // without a retry.
                            return
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while the network is available retries after 500 ms. A
                    // MailConnectException, a lost network or an interrupt ends the thread.
                    if (!isInterrupted && SyncUtils.isNetworkAvailable() && e !is MailConnectException) {
                        // reconnect while the network is available
                        try { sleep(500) } catch (ie: InterruptedException) { return }
                    } else {
                        return
                    }
                }
            }
        }

    }

}
