/*
 * Builds the swipe action for setting a custom user header. Width and text size come from display
 * helpers using the adapter's context, and the action has white localized text, a fixed background
 * color and the header icon.
 */
package com.game.mail.models.mail.list

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.game.mail.R
import display.DisplayUtils
import app.mail.core.AppState
import swipe.SwipeAction

class CustomHeaderActionFactory(private val adapter: MailListAdapter) : () -> SwipeAction {
    override fun invoke(): SwipeAction {
        val builder = SwipeAction.Builder()
        builder.width = DisplayUtils.actionWidth(adapter.context)
        builder.textColor = Color.WHITE
        builder.textSize = DisplayUtils.spToPx(adapter.context, 14)
        builder.text = AppState.language.customUserHeaderStr
        builder.backgroundColor = Color.parseColor("#724FFF")
        val drawable = ContextCompat.getDrawable(adapter.context, R.drawable.customuserheader)
        // mutate lets this drawable change state without affecting other drawables loaded from the
        // same resource; a missing drawable leaves the icon null.
        builder.icon = drawable?.mutate()
        builder.mode = 2
        builder.autoClose = false
        return SwipeAction(builder)
    }
}
