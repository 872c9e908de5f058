/*
 * Builds the item adapter for a list dialog once the dialog exists, so the selection lambda can
 * carry that dialog along with the optional listener.
 */
package com.game.mail.dialog

import androidx.appcompat.app.AlertDialog
import app.adapter.TextItemAdapter
import app.ui.model.ColorText

class ItemsDialogFunction(
    private val items: List<ColorText>,
    private val listener: ((position: Int, item: ColorText, dialog: AlertDialog) -> Unit)?
) : Function1<AlertDialog, TextItemAdapter> {
    override fun invoke(dialog: AlertDialog): TextItemAdapter {
        return TextItemAdapter(
            items, ItemSelectedLambda(listener, dialog)
        )
    }
}
