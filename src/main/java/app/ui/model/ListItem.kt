/*
 * Base for list rows, where type picks the row kind from the companion constants and text holds
 * its caption.
 */
package app.ui.model

import androidx.room.Ignore

open class ListItem(@Ignore val type: Int = ITEM_TYPE_DATA, @Ignore val text: String = "") {
    companion object {
        const val ITEM_TYPE_DATA = 0
        const val ITEM_TYPE_TOP_HEAD = 1
        const val ITEM_TYPE_BOTTOM_FOOTER = 2
        const val ITEM_TYPE_HEAD = 3
    }
}
