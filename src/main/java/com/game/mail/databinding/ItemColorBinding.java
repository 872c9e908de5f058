/*
 * Binds item_color, a ConstraintLayout root with a CheckColorView and an ImageView check mark. The
 * inflate overloads inflate without attaching and pass the root to bind. bind finds colorView and
 * then ivCheck, and throws for the first one that is absent. The returned holder keeps direct
 * references, so callers need no further lookups.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;
import com.game.mail.widget.CheckColorView;

/**
 * Holds the ConstraintLayout root of item_color and the views the code reads from it.
 */
public final class ItemColorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckColorView colorView;

    @NonNull
    public final ImageView ivCheck;

    /**
     * Accepts the views without checking them; only bind confirms they exist.
     */
    public ItemColorBinding(@NonNull ConstraintLayout rootLayout, @NonNull CheckColorView colorView,
            @NonNull ImageView ivCheck) {
        this.rootLayout = rootLayout;
        this.colorView = colorView;
        this.ivCheck = ivCheck;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for an item that has no parent and is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_color detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the call return the item root itself, which bind needs, while
        // parent still provides layout parameters.
        View root = inflater.inflate(R.layout.item_color, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here, so pass a parent whenever
            // attaching.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_color, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemColorBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. So if colorView is found but ivCheck is not, id
        // holds R.id.ivCheck when the block is left.
        missingId: {
            id = R.id.colorView;
            CheckColorView colorView = ViewBindings.findChildViewById(rootView, id);
            if (colorView == null) {
                break missingId;
            }

            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout, otherwise ClassCastException.
            return new ItemColorBinding((ConstraintLayout) rootView, colorView, ivCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
