/*
 * Binds item_search_history, a ConstraintLayout root with an ImageView icon and a TextView label.
 * The inflate overloads inflate without attaching and send the root to bind. bind requires
 * iconView and then label among the root's descendants, and throws naming the first absent one.
 * The returned holder keeps both references for later use.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the ConstraintLayout root of item_search_history and the views the code reads from it.
 */
public final class ItemSearchHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView label;

    /**
     * Holds the references unchecked; bind performs the existence test.
     */
    public ItemSearchHistoryBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconView,
            @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds an item with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_search_history detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the return value the item root while parent supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_search_history, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Either missing view breaks out with its own id still in id, so the shared throw names
        // the right one.
        missingId: {
            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ItemSearchHistoryBinding((ConstraintLayout) rootView, iconView, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
