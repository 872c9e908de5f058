/*
 * Inflates item_im_select_attachment and builds an ItemImSelectAttachmentBinding, used by
 * ImSelectAttachmentAdapter through createViewHolderFactory. invoke inflates the layout detached
 * and attaches it by hand. bind then looks up all three child views before building the binding.
 */
package com.game.mail.models.im.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.game.mail.R
import app.databinding.ItemImSelectAttachmentBinding

internal class ItemImSelectAttachmentInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemImSelectAttachmentBinding {

    override fun invoke(inflater: LayoutInflater, attach: ViewGroup?, attachToRoot: Boolean): ItemImSelectAttachmentBinding {
        val view = inflater.inflate(R.layout.item_im_select_attachment, attach, false)
        // When attachToRoot is true, attach must not be null, or the !! throws.
        if (attachToRoot) attach!!.addView(view)
        return bind(view)
    }

    fun bind(view: View): ItemImSelectAttachmentBinding {
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image)
        val removeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.remove_icon)
        val fileIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.file_icon)
        // The binding is built only when the image, remove icon and file icon are all found; the
        // root must be a ConstraintLayout for the cast to hold.
        if (imageView != null && removeIcon != null && fileIcon != null) {
            return ItemImSelectAttachmentBinding(view as ConstraintLayout,imageView,removeIcon,fileIcon)
        }

        // When several views are missing, the first one is reported, checked in this order: image,
        // then remove icon, then file icon.
        val missingId = when {
            imageView == null -> R.id.iv_image
            removeIcon == null -> R.id.remove_icon
            else -> R.id.file_icon
        }
        // The message names the missing view's resource, so a layout mismatch shows up as soon as
        // the holder is created.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    companion object {
        /**
         * One shared instance is enough because the inflater keeps no state.
         */
        val INSTANCE = ItemImSelectAttachmentInflater()
    }
}
