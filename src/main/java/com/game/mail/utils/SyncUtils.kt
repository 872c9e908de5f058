package com.game.mail.utils

import android.content.Context
import android.net.ConnectivityManager
import com.game.mail.App

/**
 * Network checks made before a mail sync or a server search.
 */
object SyncUtils {
    /** True while there is an active, connected network. */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val manager = App.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
