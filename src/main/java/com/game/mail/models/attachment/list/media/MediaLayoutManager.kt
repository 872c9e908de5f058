/*
 * A GridLayoutManager fixed at four spans whose only change is refusing vertical scrolling.
 */
package com.game.mail.models.attachment.list.media

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid of one month's media, four to a row. It does not scroll itself: the outer list of months
 * scrolls, and each nested grid shows all its rows.
 */
class MediaLayoutManager(context: Context) : GridLayoutManager(context, 4) {

    override fun canScrollVertically(): Boolean = false
}
