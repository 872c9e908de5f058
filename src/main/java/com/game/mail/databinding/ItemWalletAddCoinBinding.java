/*
 * Wraps an inflated item_wallet_add_coin view tree and exposes its root and four child views as
 * final fields. Both inflate overloads end in bind. bind looks up each child by id in a fixed
 * order and builds the binding only when every lookup succeeds. The constructor sets the fields
 * once, and nothing reassigns them.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the ConstraintLayout root of item_wallet_add_coin and the views the code reads from it.
 */
public final class ItemWalletAddCoinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox cbAdd;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tvAddress;

    public ItemWalletAddCoinBinding(@NonNull ConstraintLayout rootLayout, @NonNull CheckBox cbAdd,
            @NonNull ImageView iconView, @NonNull TextView subtitleText, @NonNull TextView tvAddress) {
        this.rootLayout = rootLayout;
        this.cbAdd = cbAdd;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.tvAddress = tvAddress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemWalletAddCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is built without layout params from any parent and is left
        // for the caller to attach.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_wallet_add_coin detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemWalletAddCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take its layout params from parent
        // without being added to it. The next line adds it only on request, so parent must be
        // non-null whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.item_wallet_add_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_wallet_add_coin, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemWalletAddCoinBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so breaking out of the labelled block leaves it
        // naming the missing view. For example, if cbAdd is found but iconView is absent, id is
        // R.id.iconView when the message is built.
        missingId: {
            id = R.id.cbAdd;
            CheckBox cbAdd = ViewBindings.findChildViewById(rootView, id);
            if (cbAdd == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            // This is reached only after all four lookups succeed. The cast assumes the layout's
            // root is a ConstraintLayout and throws ClassCastException otherwise.
            return new ItemWalletAddCoinBinding((ConstraintLayout) rootView, cbAdd, iconView, subtitleText,
                    tvAddress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
