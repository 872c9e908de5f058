/*
 * Application-wide lifecycle callback that keeps the live activities in a shared stack and notices
 * when the app leaves and re-enters the foreground. startedCount counts the activities between
 * onStart and onStop. When that count drops to 0 outside a configuration change, the app is marked
 * as backgrounded, and the next start that brings it back to 1 fires onRefresh once. init must run
 * before the first activity is created, or earlier activities are never pushed.
 */
package com.game.mail.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows every activity of the process: keeps them in creation order (activityStack, the last
 * one on top) and tells its listeners when the app returns from the background (onRefresh) and
 * when no activity is left (onEmpty).
 */
class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * Iteration walks a snapshot, so a listener added during a callback is not called until the
     * next event.
     */
    private val listeners = CopyOnWriteArrayList<RefreshListener>()
    private var startedCount = 0
    private var wentToBackground = false

    /** Called once per process by App; whatever an earlier Application left here is dropped. */
    fun init(app: Application) {
        listeners.clear()
        startedCount = 0
        wentToBackground = false
        activityStack.clear()
        app.registerActivityLifecycleCallbacks(this)
    }

    fun addListener(listener: RefreshListener) {
        listeners.add(listener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.push(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // Example: pressing home with one activity takes the count from 1 to 0 and sets the mark,
        // and reopening takes it from 0 to 1 and calls every onRefresh. A rotation also goes 1, 0,
        // 1, but isChangingConfigurations leaves the mark unset, so nothing fires.
        startedCount++
        if (startedCount == 1 && wentToBackground) {
            wentToBackground = false
            listeners.forEach { it.onRefresh() }
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0 && !activity.isChangingConfigurations) wentToBackground = true
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
        if (activityStack.getActivities().isEmpty()) {
            // Clearing the mark here stops the first start after all activities are gone from also
            // counting as a return from the background.
            wentToBackground = false
            listeners.forEach { it.onEmpty() }
        }
    }

    /** The live activities, oldest first. */
    class ActivityStack {
        private val activities = ArrayList<Activity>()

        @Synchronized
        fun push(activity: Activity) {
            activities.add(activity)
        }

        @Synchronized
        fun remove(activity: Activity) {
            activities.remove(activity)
        }

        @Synchronized
        fun clear() {
            activities.clear()
        }

        @Synchronized
        fun getActivities(): List<Activity> = activities.toList()
    }

    companion object {
        val instance by lazy { ActivityTracker() }
        val activityStack = ActivityStack()
    }
}
