package app.model

/**
 * One image of the device's media store: date added (seconds), size in bytes, display name and
 * path (its content URI).
 */
data class AttachmentItem(val date: Long, val size: Long, val name: String, val path: String) {
    /** Checked in the gallery; not part of equality. */
    var isSelected = false
}
