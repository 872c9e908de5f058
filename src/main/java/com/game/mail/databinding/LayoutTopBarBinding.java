/*
 * Binds layout_top_bar, a LinearLayout root holding actionLeft, actionRight and the TextView
 * titleView, to typed fields. Both inflate overloads end in bind, which finds each child by id and
 * builds the holder only when all three exist. Callers place the bar through getRoot and set its
 * title and actions through the fields.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the LinearLayout root of layout_top_bar and the views the code reads from it.
 */
public final class LayoutTopBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View actionLeft;

    @NonNull
    public final View actionRight;

    @NonNull
    public final TextView titleView;

    public LayoutTopBarBinding(@NonNull LinearLayout rootLayout, @NonNull View actionLeft,
            @NonNull View actionRight, @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.actionLeft = actionLeft;
        this.actionRight = actionRight;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached, with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates layout_top_bar detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static LayoutTopBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent yields layout params suited to it, while the add waits for the
        // next step. A true attachToParent requires a non-null parent, because addView is then
        // called on it.
        View root = inflater.inflate(R.layout.layout_top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_top_bar, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static LayoutTopBarBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still naming the missing view. The order is
        // actionLeft, actionRight, titleView, so the earliest missing one is the one reported.
        missingId: {
            id = R.id.actionLeft;
            View actionLeft = ViewBindings.findChildViewById(rootView, id);
            if (actionLeft == null) {
                break missingId;
            }

            id = R.id.actionRight;
            View actionRight = ViewBindings.findChildViewById(rootView, id);
            if (actionRight == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout, or ClassCastException is thrown.
            return new LayoutTopBarBinding((LinearLayout) rootView, actionLeft, actionRight, titleView);
        }
        // getResourceName gives the readable package:type/name of the missing id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
