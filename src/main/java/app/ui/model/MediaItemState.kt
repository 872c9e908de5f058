/*
 * Both flags start false, and subclasses inherit them.
 */
package app.ui.model

/**
 * Selection state of a media cell: [selectable] while its list is in edit mode, [selected] once
 * the user checks it. Not part of equality.
 */
open class MediaItemState {
    var selectable = false
    var selected = false
}
