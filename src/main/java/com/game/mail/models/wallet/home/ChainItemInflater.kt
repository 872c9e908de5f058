/*
 * Inflates one chain row layout and wraps its image view and divider view in a binding, throwing
 * as soon as either child is absent.
 */
package com.game.mail.models.wallet.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ItemWalletHomeDialogChainBinding

object ChainItemInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemWalletHomeDialogChainBinding> {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, booleanValue: Boolean): ItemWalletHomeDialogChainBinding {
        // Inflated without attaching so the flag below decides; group must be non-null when
        // booleanValue is true, or the !! throws.
        val view = inflater.inflate(2131493115, group, false)

        if (booleanValue) {
            group!!.addView(view)
        }

        // Tracks which child view is being looked up, for the error message
        var id = 2131296835
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131296835)
        if (imageView != null) {
            id = 2131297679
            val dividerView = ViewBindings.findChildViewById<View>(view, 2131297679)
            if (dividerView != null) {
                // The layout root must be a ConstraintLayout, otherwise this cast throws.
                return ItemWalletHomeDialogChainBinding(view as ConstraintLayout, imageView, dividerView)
            }
        }

        // id names the first child that was not found, so the message points at the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
