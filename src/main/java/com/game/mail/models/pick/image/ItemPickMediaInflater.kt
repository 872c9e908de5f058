/*
 * Inflates the image picker's grid cell binding in the function shape that createViewHolderFactory
 * takes, so ImageAdapter can pass it directly.
 */
package com.game.mail.models.pick.image

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemPickMediaBinding

object ItemPickMediaInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemPickMediaBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemPickMediaBinding = ItemPickMediaBinding.inflate(
        inflater, parent, attachToParent
    )
}
