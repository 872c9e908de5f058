/*
 * Inflates the friend row, attaches it to the parent only on request, and looks up six required
 * child views in a fixed order: avatar image, status image, address, avatar text, name and poke
 * button. The chain stops at the first lookup that returns null and throws a NullPointerException
 * naming that view's resource. The binding is built only when all six views are found and the
 * layout root is a ConstraintLayout.
 */
package com.game.mail.models.niefantuan.friend

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.game.mail.R
import databinding.ItemNieFanTuanFriendBinding

/**
 * Inflates the friend item layout and binds its child views.
 */
object FriendItemBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemNieFanTuanFriendBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNieFanTuanFriendBinding {
        // Inflating with attachToParent set to false makes the call return the row itself, so the
        // binding can wrap it whether or not it is attached.
        val root = inflater.inflate(R.layout.item_nie_fan_tuan_friend, parent, false)
        if (attachToParent) {
            // When attachToParent is true, a null parent throws NullPointerException here.
            parent!!.addView(root)
        }
        // missingId always holds the ID about to be checked, so after a null lookup it names the
        // absent view; for example, a missing tvName leaves R.id.tvName for the error.
        var missingId = R.id.ivAvatar
        val ivAvatar = ViewBindings.findChildViewById<ImageView>(root, missingId)
        if (ivAvatar != null) {
            missingId = R.id.ivStatus
            val ivStatus = ViewBindings.findChildViewById<ImageView>(root, missingId)
            if (ivStatus != null) {
                missingId = R.id.tvAddress
                val tvAddress = ViewBindings.findChildViewById<TextView>(root, missingId)
                if (tvAddress != null) {
                    missingId = R.id.tvAvatar
                    val tvAvatar = ViewBindings.findChildViewById<TextView>(root, missingId)
                    if (tvAvatar != null) {
                        missingId = R.id.tvName
                        val tvName = ViewBindings.findChildViewById<TextView>(root, missingId)
                        if (tvName != null) {
                            missingId = R.id.tvPoke
                            val tvPoke = ViewBindings.findChildViewById<TextView>(root, missingId)
                            if (tvPoke != null) {
                                // This cast throws ClassCastException if the layout root is not a
                                // ConstraintLayout.
                                val rootView = root as ConstraintLayout
                                return ItemNieFanTuanFriendBinding(rootView, ivAvatar, ivStatus, tvAddress, tvAvatar, tvName, tvPoke)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // full resource name.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
