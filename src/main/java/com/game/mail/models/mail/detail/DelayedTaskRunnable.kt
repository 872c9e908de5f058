package com.game.mail.models.mail.detail

import z3.`k_2$a`

/**
 * Kind 0 opens data as a link in MailDetailFragment; other kinds run host and report failures to
 * the callback.
 */
class DelayedTaskRunnable(
    private val kind: Int,
    private val host: Any, private val data: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = host as MailDetailFragment
                val url = data as String
                fragment.openLink(url, false)
            }
            else -> {
                val runnable = host as Runnable
                val callback = data as z3.k_2.b_2
                // Exceptions go to setException instead of propagating; Errors are not caught.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (callback as `k_2$a`).`this$0`.setException(e)
                }
            }
        }
    }
}
