package app.ui.model

import app.common.IndexedItem
import com.game.mail.room.entity.AttachmentEntity

class AttachmentData(
    override val index: Int,
    val attachmentEntity: AttachmentEntity,
    val time: String
) : IndexedItem{
    /**
     * Mutable UI state that is not part of the constructor. Equality stays by identity.
     */
    var selected = false
    var downloading = false
}
