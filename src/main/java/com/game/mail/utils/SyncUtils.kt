/*
 * Holds two network helpers. isNetworkAvailable asks ConnectivityManager about the active network
 * on every call. SyncState is one flag object for the whole process that one thread can set and
 * others can read.
 */
package com.game.mail.utils

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.game.mail.App

/**
 * 网络状态：whether mail can be fetched now, and the state of the new-mail watch's wait for the
 * network.
 */
object SyncUtils {

    /** Whether the active network reaches the internet. */
    fun isNetworkAvailable(): Boolean {
        val manager = App.context.getSystemService(ConnectivityManager::class.java) ?: return false
        // No active network, or no capabilities for it, counts as unavailable.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Whether FetchService waits for the network to come back (one per process). */
    class SyncState private constructor() {

        /**
         * Marked volatile, so a value written on one thread is seen at once by readers on other
         * threads.
         */
        @Volatile
        var isWaiting: Boolean = false

        companion object {
            private val instance = SyncState()

            fun getInstance(): SyncState = instance
        }
    }
}
