package com.game.mail.dialog

import androidx.appcompat.app.AlertDialog
import app.ui.model.ColorText
import kotlin.jvm.internal.Lambda

/**
 * Forwards the selected position and item to [listener] together with [dialog].
 */
internal class ItemSelectedLambda(private val listener: ((Int, ColorText, AlertDialog) -> Unit)?, private val dialog: AlertDialog) : Lambda<Unit>(2), (Int, ColorText) -> Unit {
    /**
     *
     * @param position The selected position.
     */
    override operator fun invoke(position: Int, item: ColorText) {
        listener?.invoke(position, item, dialog)
    }
}
