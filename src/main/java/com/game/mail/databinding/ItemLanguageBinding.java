/*
 * Binds item_language: a ConstraintLayout root with a check ImageView, an llItem view and a name
 * TextView. The inflate overloads inflate without attaching and delegate to bind. bind looks up
 * ivCheck, llItem and tvName in that order and throws NullPointerException naming the first absent
 * id. Callers keep the returned holder to reach these views directly.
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
 * Holds the ConstraintLayout root of item_language and the views the code reads from it.
 */
public final class ItemLanguageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivCheck;

    /**
     * Declared as plain View, so bind accepts any view type under this id.
     */
    @NonNull
    public final View llItem;

    @NonNull
    public final TextView tvName;

    /**
     * Stores the references unchecked; bind performs the existence checks.
     */
    public ItemLanguageBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivCheck,
            @NonNull View llItem, @NonNull TextView tvName) {
        this.rootLayout = rootLayout;
        this.ivCheck = ivCheck;
        this.llItem = llItem;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an item with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_language detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the item root and lets parent set its layout parameters.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            // parent may be null only when attachToParent is false.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_language, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup jumps past the constructor call, with id left on the view that was
        // not found.
        missingId: {
            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.llItem;
            // Only descendants of rootView are searched, so an llItem id on the root itself is not
            // found.
            View llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root; anything else throws ClassCastException.
            return new ItemLanguageBinding((ConstraintLayout) rootView, ivCheck, llItem, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
