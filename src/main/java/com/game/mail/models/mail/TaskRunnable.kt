package com.game.mail.models.mail

import android.util.Log
import com.game.mail.databinding.ActivityMainBinding
import com.game.mail.extension.setVisibleOrGone
import com.google.android.material.search.SearchView
import com.google.firebase.messaging.FirebaseMessaging
import org.web3j.tx.response.QueuingTransactionReceiptProcessor

/**
 * One runnable serves several hosts; kind selects the cast and action, so a host of the wrong type
 * for its kind throws ClassCastException.
 */
class TaskRunnable(private val host: Any, private val kind: Int) : Runnable {
    override fun run() {
        // Kind 4 and any other value fall through to the else branch.
        when (kind) {
            0 -> {
                val activity = host as MainActivity
                (activity.binding as ActivityMainBinding).llSaveDraftState.setVisibleOrGone(false)
            }
            1 -> SearchView.h(host as SearchView)
            2 -> {
                val messaging = host as FirebaseMessaging
                val settings = messaging.g
                // The value is read while holding the settings object's lock; when c is null, the
                // fallback expression decides.
                val enabled = synchronized(settings) {
                    settings.a()
                    settings.c ?: settings.`this$0`.a.g()
                }
                if (enabled) {
                    messaging.g()
                }
            }
            3 -> {
                val request = host as p4.l0_2.a_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.a.action + " finishing."
                )
                request.b.c(null)
            }
            else -> QueuingTransactionReceiptProcessor.a(host as QueuingTransactionReceiptProcessor)
        }
    }
}
