/*
 * Supplies a new empty list for PhotoAdapter's lazy items.
 */
package app.adapter

import app.model.AttachmentItem

object NewListSupplier : () -> ArrayList<AttachmentItem> {
    override fun invoke() = arrayListOf<AttachmentItem>()
}
