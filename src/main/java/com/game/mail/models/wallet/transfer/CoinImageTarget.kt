package com.game.mail.models.wallet.transfer

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows a loaded coin icon at the start of [textView], before the coin's name.
 */
class CoinImageTarget(private val textView: TextView) : CustomViewTarget<TextView, Drawable>(textView) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = setIcon(resource)

    override fun onLoadFailed(errorDrawable: Drawable?) = setIcon(errorDrawable)

    override fun onResourceCleared(placeholder: Drawable?) = setIcon(placeholder)

    private fun setIcon(drawable: Drawable?) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }
}
