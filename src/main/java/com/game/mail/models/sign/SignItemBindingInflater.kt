/*
 * Inflates item_sign and returns its ItemSignBinding, in the (inflater, parent, attach) shape that
 * SignAccountAdapter passes to createViewHolderFactory.
 */
package com.game.mail.models.sign

import android.view.LayoutInflater
import android.view.ViewGroup
import com.game.mail.R
import com.game.mail.databinding.ItemSignBinding

object SignItemBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemSignBinding {

    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup, attachToParent: Boolean): ItemSignBinding {
        // Inflating with attach false returns the row view itself, which bind needs; attaching is
        // then done by hand.
        val view = inflater.inflate(R.layout.item_sign, viewGroup, false)
        if (attachToParent) {
            viewGroup.addView(view)
        }
        return ItemSignBinding.bind(view)
    }

}
