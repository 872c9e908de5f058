package com.game.mail.models.mail.detail

/**
 * Kind 0 opens data as a link in MailDetailFragment; other kinds do nothing.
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
                fragment.showAddressActions(url, false)
            }
        }
    }
}
