/*
 * Inflates the notification-switch row, attaches it to the parent only on request, and looks up
 * its switch, title and tip views in that order. The first lookup that returns null makes the
 * inflater throw an exception naming that view's resource, and the layout root must be a
 * ConstraintLayout for the binding to be built.
 */
package com.game.mail.models.niefantuan.friend

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.game.mail.R
import com.game.mail.widget.SwitchButton
import databinding.ItemNieFanTuanFriendFootBinding

/**
 * Inflates the notification switch layout and binds its child views.
 */
object FriendFootBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemNieFanTuanFriendFootBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNieFanTuanFriendFootBinding {
        // Inflating with attachToParent set to false makes the call return the row itself rather
        // than the parent, and attaching is done by hand below.
        val root = inflater.inflate(R.layout.item_nie_fan_tuan_friend_foot, parent, false)
        if (attachToParent) {
            // When attachToParent is true, a null parent throws NullPointerException here.
            parent!!.addView(root)
        }
        // missingId is updated before each lookup, so when the nested ifs stop at a null it still
        // holds that view's ID; for example, a missing tvTitle leaves R.id.tvTitle for the
        // message.
        var missingId = R.id.switchButton
        val switchButton = ViewBindings.findChildViewById<SwitchButton>(root, missingId)
        if (switchButton != null) {
            missingId = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<TextView>(root, missingId)
            if (tvTitle != null) {
                missingId = R.id.tvTip
                val tvTip = ViewBindings.findChildViewById<TextView>(root, missingId)
                if (tvTip != null) {
                    // This cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    val rootView = root as ConstraintLayout
                    return ItemNieFanTuanFriendFootBinding(rootView, switchButton, tvTitle, tvTip)
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the ID into a readable name
        // for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
