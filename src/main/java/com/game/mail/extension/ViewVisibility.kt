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

/** The argument says gone: false shows the view, true takes it away (the title bar's icon initializers). */
fun View.visibleOrGone(gone: Boolean) = setVisibleOrGone(!gone)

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
