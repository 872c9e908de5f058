/*
 * Inflates one recent-transfer row and wraps it in a LinearCaptionBinding. If label or detail is
 * absent, it fails at once with a NullPointerException that names the missing view.
 */
package com.game.mail.models.wallet.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.game.mail.R
import app.databinding.LinearCaptionBinding

object TransferItemBindingInflater :
    (LayoutInflater, ViewGroup, Boolean) -> LinearCaptionBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): LinearCaptionBinding {

        // Inflating unattached returns the row rather than the parent, so rootView is always the
        // row; it is added to the parent by hand only when asked.
        val rootView = inflater.inflate(R.layout.item_wallet_recent_transfer_history, parent, false)
        if (attachToParent) parent.addView(rootView)

        val labelView = ViewBindings.findChildViewById<TextView>(rootView, R.id.label)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.label)
            )

        val detailView = ViewBindings.findChildViewById<TextView>(rootView, R.id.detail)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.detail)
            )

        // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
        return LinearCaptionBinding(rootView as LinearLayoutCompat, detailView, labelView)
    }
}
