/*
 * Lets an editor toggle report its new checked state, passed as a lambda.
 */
package editor

/** Told when a toggle button of the editor (CheckedImageView: bold, strike-through) changes state. */
fun interface StrikeToggleListener {
    fun onCheckedChanged(checked: Boolean)
}
