/*
 * Holds a text with a timestamp and a read flag that starts false.
 */
package app.ui.model

class TimedText(
    val text:String,
    val time:Long,
) {
    var read = false
}
