package com.game.mail.dialog

import androidx.appcompat.app.AlertDialog
import app.ui.model.ColorText
import kotlin.jvm.internal.Lambda

/**
 * Forwards the selected position and item to [listener] together with [dialog].
 */
internal class ItemSelectedLambda(private val listener: (Int, ColorText, AlertDialog) -> Unit, private val dialog: AlertDialog) : Lambda<Any?>(2), Function2<Any, Any, Any?> {
    /**
     *
     * @param position The selected position.
     */
    override operator fun invoke(position: Any, item: Any): Any? {
        // Any Number position is narrowed to Int, and item must be a ColorText.
        listener((position as Number).toInt(), item as ColorText, dialog)
        // This always returns Unit whatever the listener does.
        return Unit
    }
}
