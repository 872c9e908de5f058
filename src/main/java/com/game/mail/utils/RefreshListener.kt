/*
 * Implementers receive both callbacks with no arguments and return nothing.
 */
package com.game.mail.utils

/** Told by ActivityTracker when the app comes back to the foreground, and when its last activity is gone. */
interface RefreshListener {
    fun onRefresh()
    fun onEmpty()
}
