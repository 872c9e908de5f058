/*
 * Runnable that picks its action by a and casts b to the type that branch needs: 0, 1 and 3 hand b
 * to static helpers of QueryInterceptorStatement, CoroutineWorker and BottomAppBar. Every other
 * value runs a FirebaseMessaging check: unless a shared preference flag says proxy notification
 * setup already happened, it reads a manifest meta-data switch and, on API 29 and above, runs
 * ProxyNotificationRunnable with it.
 */
package androidx.room

import android.content.pm.PackageManager
import android.os.Build
import android.view.View

import androidx.work.CoroutineWorker

import com.google.android.material.bottomappbar.BottomAppBar
import com.google.firebase.messaging.FirebaseMessaging

import messaging.ProxyNotificationRunnable
import tasks.CompletionSource
import tasks.TaskFactory

/**
 * Picks one of the actions by a. Any value other than 0, 1 or 3 runs the messaging branch.
 * (Branch 2, the mini-program's back, is now com.game.mail.models.miniprogram.WebGoBackRunnable.)
 */
class k_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {

    override fun run() {
        when (a) {
            0 -> QueryInterceptorStatement.e(b as QueryInterceptorStatement)
            1 -> CoroutineWorker.a(b as CoroutineWorker)
            3 -> BottomAppBar.a(b as View)
            else -> {
                val context = (b as FirebaseMessaging).d
                var proxyNotificationInitializeEnabled = true
                // Falls back to the context itself when applicationContext is null, but only for
                // the preferences lookup.
                val appContext = context.applicationContext ?: context
                val prefs = appContext.getSharedPreferences("com.google.firebase.messaging", 0)
                if (!prefs.getBoolean("proxy_notification_initialized", false)) {
                    val key = "firebase_messaging_notification_delegation_enabled"
                    try {
                        val applicationContext = context.applicationContext
                        val packageManager = applicationContext.packageManager
                        if (packageManager != null) {
                            val info = packageManager.getApplicationInfo(
                                applicationContext.packageName, PackageManager.GET_META_DATA)
                            val meta = info?.metaData
                            // The flag stays true unless the meta-data holds the key; a missing
                            // package is caught below and likewise leaves it true.
                            if (meta != null && meta.containsKey(key)) {
                                proxyNotificationInitializeEnabled = info.metaData.getBoolean(key)
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // keeps the default of enabled
                    }
                    // Below API 29 only TaskFactory.completed(null) is called and no proxy setup
                    // runs.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ProxyNotificationRunnable(context, proxyNotificationInitializeEnabled, CompletionSource()).run()
                    } else {
                        TaskFactory.completed(null)
                    }
                }
            }
        }
    }
}
