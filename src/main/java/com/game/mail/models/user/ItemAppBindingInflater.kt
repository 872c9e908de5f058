/*
 * Builds a ConstraintImageTextBinding for app rows. It inflates the layout detached and optionally
 * adds it to the parent, then looks up the image and text children. If either is missing, it fails
 * with the name of the missing one.
 */
package com.game.mail.models.user

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ConstraintImageTextBinding

object ItemAppBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ConstraintImageTextBinding {
   override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConstraintImageTextBinding {
      // Always inflated with attachToParent false, and attached below if requested; that path
      // needs a non-null parent or the !! throws.
      val root = inflater.inflate(2131493065, parent, false)
      if (attachToParent) {
         parent!!.addView(root)
      }

      // Id of the child view that is checked next, reported when it is missing
      var missingId = 2131296758
      val imageView = ViewBindings.findChildViewById<ImageView>(root, 2131296758)
      if (imageView != null) {
         // Updated before the second lookup so a missing text view reports its own id instead of
         // the image's.
         missingId = 2131297337
         val textView = ViewBindings.findChildViewById<TextView>(root, 2131297337)
         if (textView != null) {
            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return ConstraintImageTextBinding(root as ConstraintLayout, imageView, textView)
         }
      }

      // Either failed lookup ends here with a NullPointerException naming the missing view's
      // resource.
      val resourceName = root.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: $resourceName")
   }
}
