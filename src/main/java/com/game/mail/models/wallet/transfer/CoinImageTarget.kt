/*
 * Glide target that sends every stage of a load through show: placeholder, result, error and
 * clear. The TextView's start drawable therefore follows the load from start to end.
 */
package com.game.mail.models.wallet.transfer

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows the coin icon Glide loads as the start drawable of the text view that names the coin,
 * sized to one line of its text; the placeholder and error images take the same place.
 * Caller: the transfer safety tip (SwitchClickListener).
 */
class CoinImageTarget(view: TextView) : CustomViewTarget<TextView, Drawable>(view) {

    private fun show(drawable: Drawable?) {
        // setCompoundDrawablesRelative uses whatever bounds are already set, so each drawable is
        // forced into a lineHeight square, 48 by 48 for a 48-pixel line. A null drawable skips
        // setBounds and empties the start slot.
        drawable?.setBounds(0, 0, view.lineHeight, view.lineHeight)
        view.setCompoundDrawablesRelative(drawable, null, null, null)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = show(resource)

    override fun onLoadFailed(errorDrawable: Drawable?) = show(errorDrawable)

    override fun onResourceLoading(placeholder: Drawable?) = show(placeholder)

    override fun onResourceCleared(placeholder: Drawable?) = show(placeholder)
}
