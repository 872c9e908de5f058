/*
 * Wraps InputMethodManager to hide, show and toggle the soft keyboard, and reads the keyboard's
 * height from the window's IME insets. It also watches that height for each activity.
 * registerListener first removes any earlier watcher of the same activity. It then adds a
 * global-layout listener to the decor view that compares each new inset height with the last one
 * and reports only the changes. The listener stays on the view tree until unregisterListener takes
 * it off again.
 */
package com.game.mail.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.game.mail.App
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The soft keyboard: hide and show it, its height, and a listener told of every height change
 * of an activity's keyboard (0 when it closes).
 */
object KeyboardUtils {

    /**
     * Weak keys let a finished activity drop out of the map even without an unregister call, and
     * the value is only a weak handle to the listener.
     */
    private val layoutListeners = WeakHashMap<Activity, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>>()

    /**
     * Looked up through the application context on every use, so no activity is held here.
     */
    private val inputManager: InputMethodManager
        get() = App.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun hideKeyboard(view: View) {
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * A window with no focused view still has the decor view's token to hide the keyboard from.
     */
    fun hideKeyboard(window: Window) = hideKeyboard(window.currentFocus ?: window.decorView)

    fun hideKeyboard(activity: Activity) = hideKeyboard(activity.window)

    fun showKeyboard(view: View) {
        // Focus is allowed first, because requestFocus fails on a view that cannot take focus, and
        // showSoftInput needs the focused view.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Shows the keyboard when it is hidden and hides it when it is shown. */
    @Suppress("DEPRECATION")
    fun toggleSoftInput() {
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /** The height in pixels the keyboard covers at the bottom of the window, 0 when it is closed. */
    fun getSoftInputHeight(window: Window): Int =
        ViewCompat.getRootWindowInsets(window.decorView)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0

    /** Replaces the activity's listener; it hears the new height after each change. */
    fun registerListener(activity: Activity, listener: HintCountListener) {
        unregisterListener(activity)
        // Taken as the starting height, so the first layout pass does not report a keyboard that
        // was already open or closed.
        var lastHeight = getSoftInputHeight(activity.window)
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val height = getSoftInputHeight(activity.window)
            // Layout passes come often, so only a real change reaches the listener. For example, 0
            // to 830 when the keyboard opens and 830 back to 0 when it closes.
            if (height != lastHeight) {
                lastHeight = height
                listener.onHintCountChanged(height)
            }
        }
        layoutListeners[activity] = WeakReference(layoutListener)
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun unregisterListener(activity: Activity) {
        // Returns without touching the view tree when no listener was registered or its weak
        // reference has already been cleared.
        val layoutListener = layoutListeners.remove(activity)?.get() ?: return
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /** Told the keyboard height in pixels each time it changes. */
    fun interface HintCountListener {
        fun onHintCountChanged(count: Int)
    }
}
