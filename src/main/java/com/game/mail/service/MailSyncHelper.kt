/*
 * Network callback owned by FetchService. While it is registered on the default network, a network
 * becoming available restarts the service so it can resume fetching. ConnectTask and
 * DisconnectTask do the registering and unregistering, paired through SyncState.isWaiting.
 */
package com.game.mail.service

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network

/**
 * 网络恢复后重启收信：while FetchService has no network it waits here; when a network comes
 * back the service is started again and opens its IMAP watch.
 */
class MailSyncHelper(private val service: FetchService) : ConnectivityManager.NetworkCallback() {

    private val manager: ConnectivityManager?
        get() = service.getSystemService(ConnectivityManager::class.java)

    fun register() {
        manager?.registerDefaultNetworkCallback(this)
    }

    fun unregister() {
        manager?.unregisterNetworkCallback(this)
    }

    override fun onAvailable(network: Network) {
        // startService on a service that is already running delivers another onStartCommand to it
        // rather than creating a second instance.
        service.startService(Intent(service, FetchService::class.java))
    }
}
