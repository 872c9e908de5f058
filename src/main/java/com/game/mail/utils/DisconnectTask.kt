/*
 * Runnable for the main thread that unregisters MailSyncHelper only while isWaiting says it is
 * registered, then clears the flag so ConnectTask can register again.
 */
package com.game.mail.utils

import com.game.mail.service.MailSyncHelper

/** Ends the wait for the network (main thread) when one is registered. */
class DisconnectTask(
    private val state: SyncUtils.SyncState,
    private val helper: MailSyncHelper
) : Runnable {
    override fun run() {
        if (state.isWaiting) {
            helper.unregister()
            state.isWaiting = false
        }
    }
}
