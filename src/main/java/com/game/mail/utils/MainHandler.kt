/*
 * Keeps one Handler on the main looper, and post queues a runnable there and returns whether it
 * was queued.
 */
package com.game.mail.utils

import android.os.Handler
import android.os.Looper

/** The main thread's Handler, shared, so delayed work posted through it can also be removed. */
object MainHandler {

    val handler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable): Boolean = handler.post(runnable)
}
