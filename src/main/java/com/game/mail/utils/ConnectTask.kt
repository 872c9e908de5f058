/*
 * Runnable for the main thread that registers MailSyncHelper once; the shared isWaiting flag
 * blocks a second registration until DisconnectTask clears it.
 */
package com.game.mail.utils

import com.game.mail.service.MailSyncHelper

/** Starts the wait for the network (main thread), once. */
class ConnectTask(
    private val state: SyncUtils.SyncState,
    private val helper: MailSyncHelper
) : Runnable {
    override fun run() {
        if (!state.isWaiting) {
            helper.register()
            state.isWaiting = true
        }
    }
}
