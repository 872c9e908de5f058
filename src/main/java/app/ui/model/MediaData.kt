/*
 * Pairs an attachment entity with a media type and defines value equality over both.
 */
package app.ui.model

import com.game.mail.room.entity.AttachmentEntity

class MediaData (
    val type:Int,
    val attachmentEntity: AttachmentEntity
):MediaItemState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaData) return false
        if (attachmentEntity != other.attachmentEntity) return false
        return type == other.type
    }

    /**
     * Multiplies the entity hash by 31 and adds the type, matching the two fields equals compares.
     */
    override fun hashCode(): Int {
        return attachmentEntity.hashCode() * 31 + type
    }

    override fun toString(): String {
        return "MediaData(attachmentEntity=$attachmentEntity, type=$type)"
    }
}
