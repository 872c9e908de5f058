package com.game.mail.models.pick.video

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemPickMediaBinding

/**
 * Same inflation as ItemPickMediaInflater, passed where a binding factory is expected.
 */
object VideoInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemPickMediaBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemPickMediaBinding = ItemPickMediaBinding.inflate(
        inflater, parent, attachToParent
    )
}
