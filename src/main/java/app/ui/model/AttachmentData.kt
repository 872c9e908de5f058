/*
 * Wraps an attachment entity with its display time and list item type, plus mutable selection and
 * download flags.
 */
package app.ui.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.game.mail.room.entity.AttachmentEntity

class AttachmentData(
    override val itemType: Int,
    val attachmentEntity: AttachmentEntity,
    val time: String
) : MultiItemEntity {
    var selected = false
    var downloading = false
}
