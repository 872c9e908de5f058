/*
 * Inflates frame_dual_image and wraps it in a FrameDualImageBinding, acting as the factory
 * function ImDetailAttachmentAdapter passes to createViewHolderFactory. invoke inflates the layout
 * and bind checks that both image views are present.
 */
package com.game.mail.models.im.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import com.game.mail.R
import app.databinding.FrameDualImageBinding

internal class ItemImDetailAttachmentInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FrameDualImageBinding {

    override fun invoke(inflater: LayoutInflater, attach: ViewGroup?, attachToRoot: Boolean): FrameDualImageBinding {
        // The layout is always inflated detached, so the returned view is the item root itself. It
        // is then added to the parent by hand only when asked.
        val view = inflater.inflate(R.layout.frame_dual_image, attach, false)
        // When attachToRoot is true, attach must not be null, or the !! throws.
        if (attachToRoot) attach!!.addView(view)
        return bind(view)
    }

    fun bind(view: View): FrameDualImageBinding {
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image)
        if (imageView == null) {
            // A missing view fails at once with its resource name, instead of a null binding field
            // failing later at bind time.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_image)}")
        }
        val overlayImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.file_icon)
        if (overlayImageView == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.file_icon)}")
        }

        // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
        return FrameDualImageBinding(view as FrameLayout, imageView, overlayImageView)
    }

    companion object {
        /**
         * One shared instance is enough because the inflater keeps no state.
         */
        val INSTANCE = ItemImDetailAttachmentInflater()
    }
}
