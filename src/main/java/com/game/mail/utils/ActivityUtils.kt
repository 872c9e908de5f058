/*
 * Reads ActivityTracker.activityStack, so it only sees activities created after
 * ActivityTracker.init registered its callbacks. "Top" means last created, which need not be the
 * activity in front.
 */
package com.game.mail.utils

import android.app.Activity
import android.content.Intent
import com.game.mail.App

/**
 * The activity on top (the newest one ActivityTracker follows) and starting an intent from code
 * that holds no activity: through the top activity, or from the app context in a new task when
 * none is left.
 */
object ActivityUtils {

    fun getTopActivity(): Activity? = ActivityTracker.activityStack.getActivities().lastOrNull()

    fun startActivity(intent: Intent) {
        val top = getTopActivity()
        if (top != null && !top.isFinishing) {
            top.startActivity(intent)
        } else {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK;
            // addFlags also changes the caller's intent object.
            App.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
