/*
 * Shows a dialog of three actions labelled in the current app language. The chosen index is
 * forwarded, together with the message and its position, to ImDetailMenuAction.
 */
package com.game.mail.models.im.detail

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.mail.core.AppState
import com.game.mail.room.entity.MailDetailInfo

/**
 * A long press on a bubble offers, in [ImDetailMenuAction]'s order: edit again (the poster),
 * delete, star.
 */
class MessageLongClickHandler(private val activity: ImDetailActivity) : (View, Int, MailDetailInfo) -> Unit {
    override fun invoke(view: View, position: Int, mailDetailInfo: MailDetailInfo) {
        val language = AppState.language
        // Reordering this array changes which action each index triggers.
        val items = arrayOf(language.mailEditAgainStr, language.deleteStr, language.starStr)
        AlertDialog.Builder(activity)
            .setItems(items) { _, index -> ImDetailMenuAction(activity, mailDetailInfo, position)(index) }
            .show()
    }
}
