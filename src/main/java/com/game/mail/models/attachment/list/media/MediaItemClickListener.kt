/*
 * Forwards a view click to the owning MediaFileAdapter's onPrimaryClick, using the position and
 * media fixed when it was built.
 */
package com.game.mail.models.attachment.list.media

import android.view.View
import app.ui.model.MediaData

class MediaItemClickListener(
    private val owner: MediaFileAdapter,
    private val position: Int,
    private val media: MediaData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.onPrimaryClick(position, media)
    }
}
