/*
 * Binds item_sign: a ConstraintLayout root with a SwitchButton, a title TextView, a sign TextView
 * and two plain views, vClick and vLine. The inflate overloads inflate without attaching and hand
 * the root to bind. bind looks up the five children in a fixed order and throws
 * NullPointerException for the first absent one. The holder's final fields let callers reach each
 * view directly.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;
import com.game.mail.widget.SwitchButton;

/**
 * Holds the ConstraintLayout root of item_sign and the views the code reads from it.
 */
public final class ItemSignBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvSign;

    /**
     * Typed as View, so bind accepts any view type under this id.
     */
    @NonNull
    public final View vClick;

    /**
     * Also a plain View; only its presence is checked.
     */
    @NonNull
    public final View vLine;

    /**
     * Stores all five children and the root as given; bind is what checks them.
     */
    public ItemSignBinding(@NonNull ConstraintLayout rootLayout, @NonNull SwitchButton switchButton,
            @NonNull TextView titleText, @NonNull TextView tvSign, @NonNull View vClick, @NonNull View vLine) {
        this.rootLayout = rootLayout;
        this.switchButton = switchButton;
        this.titleText = titleText;
        this.tvSign = tvSign;
        this.vClick = vClick;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSignBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an item with no parent, unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_sign detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemSignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps the returned view the item root, which bind needs, while parent still
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.item_sign, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_sign, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemSignBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: switchButton, titleText, tvSign, vClick, vLine. With two
        // views missing, for example tvSign and vLine, only tvSign is reported, because the block
        // is left at the first failure.
        missingId: {
            id = R.id.switchButton;
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvSign;
            TextView tvSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }

            id = R.id.vClick;
            View vClick = ViewBindings.findChildViewById(rootView, id);
            if (vClick == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast demands a ConstraintLayout root; another type throws ClassCastException.
            return new ItemSignBinding((ConstraintLayout) rootView, switchButton, titleText, tvSign, vClick,
                    vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
