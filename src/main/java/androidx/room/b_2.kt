/*
 * Runnable dispatching on a: 0 and 1 hand b to static helpers of QueryInterceptorDatabase and
 * DelayMetCommandHandler; any other value toggles the soft keyboard.
 */
package androidx.room

import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler

class b_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {

    override fun run() {
        when (a) {
            0 -> QueryInterceptorDatabase.I(b as QueryInterceptorDatabase)
            1 -> DelayMetCommandHandler.a(b as DelayMetCommandHandler)
            else -> {
                // Each branch casts b, so a mismatch between a and the type of b throws
                // ClassCastException.
                val context = b as Context
                val systemService = context.getSystemService("input_method")
                (systemService as InputMethodManager)
                    .toggleSoftInput(0, 2)
            }
        }
    }
}
