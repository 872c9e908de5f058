/*
 * Wraps an inflated item_wallet_home_dialog_address view tree and exposes its root and four child
 * views as final fields. inflate builds the tree and hands it to bind. bind resolves ivSelect,
 * tvAddWallet, tvAddress and tvName in that order and constructs the binding only when every one
 * is present. Callers get a binding with all fields set or an exception, never a partly filled
 * one.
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
 * Holds the ConstraintLayout root of item_wallet_home_dialog_address and the views the code reads from it.
 */
public final class ItemWalletHomeDialogAddressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvAddWallet;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvName;

    public ItemWalletHomeDialogAddressBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivSelect,
            @NonNull TextView tvAddWallet, @NonNull TextView tvAddress, @NonNull TextView tvName) {
        this.rootLayout = rootLayout;
        this.ivSelect = ivSelect;
        this.tvAddWallet = tvAddWallet;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemWalletHomeDialogAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so it gets no parent layout params and stays
        // unattached until the caller adds it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_wallet_home_dialog_address detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemWalletHomeDialogAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but not attaching lets parent supply layout params. The root is
        // added separately only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_wallet_home_dialog_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_wallet_home_dialog_address, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemWalletHomeDialogAddressBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the view just tried. For example, if
        // ivSelect and tvAddWallet resolve but tvAddress does not, the exception names
        // R.id.tvAddress, and tvName is never looked up.
        missingId: {
            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tvAddWallet;
            TextView tvAddWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvAddWallet == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed. The child lookups
            // above do not check the root's type.
            return new ItemWalletHomeDialogAddressBinding((ConstraintLayout) rootView, ivSelect, tvAddWallet,
                    tvAddress, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
