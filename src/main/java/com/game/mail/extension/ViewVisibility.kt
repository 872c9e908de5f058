package com.game.mail.extension

import android.view.View

/**
 * Writes visibility only on a real change; an INVISIBLE view stays INVISIBLE when hidden.
 */
fun View.setVisibleOrGone(visible: Boolean) {
    val v = when {
        visible && visibility != View.VISIBLE -> View.VISIBLE
        !visible && visibility == View.VISIBLE -> View.GONE
        else -> return
    }
    visibility = v
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    val v = when {
        visible && this.visibility != View.VISIBLE -> View.VISIBLE
        !visible && visibility == View.VISIBLE -> View.INVISIBLE
        else -> return
    }
    visibility = v
}

fun View.postOnLayout() {
    post {
        requestLayout()
    }
}
