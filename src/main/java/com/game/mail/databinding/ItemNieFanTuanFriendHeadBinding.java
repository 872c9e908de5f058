/*
 * Binds item_nie_fan_tuan_friend_head, whose only referenced view is its ConstraintLayout root.
 * inflate creates the item without attaching it and adds it to parent on request. bind then wraps
 * the root without looking up any child.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the ConstraintLayout root of item_nie_fan_tuan_friend_head and the views the code reads from it.
 */
public final class ItemNieFanTuanFriendHeadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Wraps the root as given.
     */
    public ItemNieFanTuanFriendHeadBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemNieFanTuanFriendHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_nie_fan_tuan_friend_head detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemNieFanTuanFriendHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the item root, which bind casts.
        View root = inflater.inflate(R.layout.item_nie_fan_tuan_friend_head, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_nie_fan_tuan_friend_head, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemNieFanTuanFriendHeadBinding bind(@NonNull View rootView) {
        // No child is looked up, so the only failure is a ClassCastException when rootView is not
        // a ConstraintLayout.
        return new ItemNieFanTuanFriendHeadBinding((ConstraintLayout) rootView);
    }
}
