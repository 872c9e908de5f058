package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the LinearLayoutCompat root of item_wallet_recent_transfer_history and the views the code reads from it.
 */
public final class ItemWalletRecentTransferHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView detail;

    public ItemWalletRecentTransferHistoryBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull TextView label,
            @NonNull TextView detail) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.detail = detail;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemWalletRecentTransferHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_wallet_recent_transfer_history detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemWalletRecentTransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_wallet_recent_transfer_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_wallet_recent_transfer_history, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemWalletRecentTransferHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.detail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            return new ItemWalletRecentTransferHistoryBinding((LinearLayoutCompat) rootView, label, detail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
