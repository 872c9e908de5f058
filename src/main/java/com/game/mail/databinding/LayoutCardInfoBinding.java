/*
 * Wraps an inflated layout_card_info tree and exposes its LinearLayout root, expandLayout and
 * ivArrow as final fields. inflate builds the tree and passes it to bind. bind finds expandLayout
 * and then ivArrow, and constructs the binding only when both are found.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the LinearLayout root of layout_card_info and the views the code reads from it.
 */
public final class LayoutCardInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View expandLayout;

    @NonNull
    public final ImageView ivArrow;

    public LayoutCardInfoBinding(@NonNull LinearLayout rootLayout, @NonNull View expandLayout,
            @NonNull ImageView ivArrow) {
        this.rootLayout = rootLayout;
        this.expandLayout = expandLayout;
        this.ivArrow = ivArrow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates layout_card_info detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static LayoutCardInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-based layout params. It
        // is added only on request, and a null parent with attachToParent true makes addView
        // throw.
        View root = inflater.inflate(R.layout.layout_card_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_card_info, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static LayoutCardInfoBinding bind(@NonNull View rootView) {
        int id;
        // id holds whichever lookup failed first. If expandLayout is absent, ivArrow is never
        // searched and the message names R.id.expandLayout.
        missingId: {
            id = R.id.expandLayout;
            View expandLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandLayout == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            // Both children were found before this point. The cast requires the root to be a
            // LinearLayout.
            return new LayoutCardInfoBinding((LinearLayout) rootView, expandLayout, ivArrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
