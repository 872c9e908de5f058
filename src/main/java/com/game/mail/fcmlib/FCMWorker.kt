/*
 * A WorkManager worker whose doWork reports success at once without doing any work.
 */
package com.game.mail.fcmlib

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class FCMWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext,
    workerParams) {

    override fun doWork(): Result {
        return Result.success()
    }

}
