/*
 * Inflates the frame_label layout into a FrameLabelBinding the way a view-binding inflate does. It
 * inflates without attaching, attaches only when asked, then resolves the badgeText child.
 */
package com.game.mail.models.wallet.browser

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.FrameLabelBinding
import com.game.mail.R

object FrameLabelInflater : (LayoutInflater, ViewGroup?, Boolean) -> FrameLabelBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FrameLabelBinding {
        val root = p1.inflate(R.layout.frame_label, p2, false)
        if (p3) {
            // Attaching needs a parent; passing true with a null parent throws here.
            p2!!.addView(root)
        }
        val textView = ViewBindings.findChildViewById<TextView>(root, R.id.badgeText)
        // A layout without badgeText fails at once with the resource name instead of returning a
        // half-built binding.
        if (textView == null) {
            val missingId = root.resources.getResourceName(R.id.badgeText)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return FrameLabelBinding(root as FrameLayout, textView)
    }

}
