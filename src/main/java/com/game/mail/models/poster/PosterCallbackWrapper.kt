package com.game.mail.models.poster

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.ScheduledFuture
import tasks.CompletionListener
import tasks.ResultListener
import tasks.TaskHandle
import topics.TopicSync

/**
 * Each method casts target to the type it needs, so a target of the wrong type throws
 * ClassCastException.
 */
class PosterCallbackWrapper(
    val target: Any?
) : ActivityResultCallback<Any?>, ResultListener, CompletionListener {

    override fun onActivityResult(result: Any?) {
        (target as PosterActivity).onFilePicked(result as Uri?)
    }

    /**
     * With cancel(false), a run already in progress finishes and only later runs are stopped.
     */
    override fun cancelTimer(task: TaskHandle) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    override fun onFetchResult(result: Any?) {
        val messaging = target as FirebaseMessaging
        val topicSync = result as TopicSync
        if (messaging.e() && topicSync.store.nextOperation() != null) {
            // The flag is read under the topicSync lock, so a sync already running is not started
            // a second time.
            val syncRunning = synchronized(topicSync) {
                topicSync.syncRunning
            }
            if (!syncRunning) {
                topicSync.syncWithDelay(0L)
            }
        }
    }
}
