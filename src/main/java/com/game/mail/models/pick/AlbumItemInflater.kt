/*
 * Exposes the album row binding's inflate call as a function object, so it can be handed to view
 * holder factories such as the one PickAlbumAdapter uses.
 */
package com.game.mail.models.pick

import android.view.LayoutInflater
import android.view.ViewGroup
import com.game.mail.databinding.ItemPickMediaAlbumBinding

object AlbumItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemPickMediaAlbumBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): ItemPickMediaAlbumBinding {
        return ItemPickMediaAlbumBinding.inflate(inflater, parent, attach)
    }
}
