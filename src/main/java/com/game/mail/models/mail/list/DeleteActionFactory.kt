/*
 * Builds the delete swipe action with the same sizing and white localized text as the header
 * action, plus its own color and icon. It also copies the group from the adapter's header binder
 * into the builder.
 */
package com.game.mail.models.mail.list

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.game.mail.R
import display.DisplayUtils
import app.mail.core.AppState
import swipe.SwipeAction

class DeleteActionFactory(private val adapter: MailListAdapter) : () -> SwipeAction {
    override fun invoke(): SwipeAction {
        val builder = SwipeAction.Builder()
        builder.width = DisplayUtils.actionWidth(adapter.context)
        builder.textColor = Color.WHITE
        builder.textSize = DisplayUtils.spToPx(adapter.context, 14)
        builder.text = AppState.language.deleteStr
        builder.backgroundColor = Color.parseColor("#FF3126")
        val drawable = ContextCompat.getDrawable(adapter.context, R.drawable.delete)
        // mutate keeps state changes on this icon from reaching other drawables of the same
        // resource; a missing drawable gives a null icon.
        builder.icon = drawable?.mutate()
        builder.mode = 2
        builder.autoClose = false
        builder.group = adapter.headerBinder.group
        return SwipeAction(builder)
    }
}
