/*
 * Sets up process-wide state at launch: the application stores itself in a static context, passes
 * itself to the preference, logging, activity-tracking, startup and analytics helpers, and
 * installs a default uncaught-exception handler. As ViewModelStoreOwner it lets
 * ViewModelProvider(app) return one ConfigViewModel shared by every screen. RefreshCallback turns
 * tracker refreshes into a "refresh" MailUpdateEvent on the "UpdateFromPoster" channel.
 */
package com.game.mail

import analytics.AnalyticsTracker
import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.game.mail.utils.ActivityTracker
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.RefreshListener
import com.game.mail.utils.UiUtils
import crash.CrashHandler
import event.MailUpdateEvent
import bus.EventBus
import logging.ErrorLogger
import startup.AppInitializer

class App : Application(), ViewModelStoreOwner {

    private val viewModelStoreHolder by lazy { ViewModelStore() }

    override fun onCreate() {
        super.onCreate()
        context = this
        UiUtils.baseAppContent = this
        PreferenceStore.getInstance(this)
        ErrorLogger.instance.init(this)
        ActivityTracker.instance.init(this)
        ActivityTracker.instance.addListener(RefreshCallback())
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
        AppInitializer.instance.init(this)
        AnalyticsTracker.start(this)
    }

    class RefreshCallback : RefreshListener {
        override fun onRefresh() {
            EventBus.get("UpdateFromPoster").post(
                MailUpdateEvent("refresh")
            )
        }

        override fun onEmpty() {

        }
    }

    override val viewModelStore get() = viewModelStoreHolder

    companion object {
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
    }
}
