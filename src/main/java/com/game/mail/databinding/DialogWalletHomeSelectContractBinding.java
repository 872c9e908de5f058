/*
 * Gives typed access to the views of dialog_wallet_home_select_contract through plain view
 * binding, without the data binding runtime. The views are a cancel icon, a RecyclerView, two
 * plain views with their labels, a further label and a title. There is one creation path: inflate
 * always inflates detached and adds to the parent only on request. bind then resolves every child
 * by id in a fixed order and builds the binding only when none is absent. The root is kept as a
 * ConstraintLayout and returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the ConstraintLayout root of dialog_wallet_home_select_contract and the views the code reads from it.
 */
public final class DialogWalletHomeSelectContractBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivCancel;

    /**
     * This field is found through R.id.recycler_view, not an id named after the field, so renaming
     * that id in the layout makes bind throw.
     */
    @NonNull
    public final RecyclerView recyclerContract;

    /**
     * This field and slScanTransfer are typed as plain View, so bind accepts any view type under
     * these ids.
     */
    @NonNull
    public final View slDirectTransfer;

    @NonNull
    public final View slScanTransfer;

    @NonNull
    public final TextView tvDirectTransfer;

    @NonNull
    public final TextView tvRecentTransfer;

    @NonNull
    public final TextView tvScanTransfer;

    @NonNull
    public final TextView tvTitle;

    public DialogWalletHomeSelectContractBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivCancel,
            @NonNull RecyclerView recyclerContract, @NonNull View slDirectTransfer, @NonNull View slScanTransfer,
            @NonNull TextView tvDirectTransfer, @NonNull TextView tvRecentTransfer,
            @NonNull TextView tvScanTransfer, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.ivCancel = ivCancel;
        this.recyclerContract = recyclerContract;
        this.slDirectTransfer = slDirectTransfer;
        this.slScanTransfer = slScanTransfer;
        this.tvDirectTransfer = tvDirectTransfer;
        this.tvRecentTransfer = tvRecentTransfer;
        this.tvScanTransfer = tvScanTransfer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the view is detached and has no parent layout
     * parameters.
     */
    @NonNull
    public static DialogWalletHomeSelectContractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates dialog_wallet_home_select_contract detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static DialogWalletHomeSelectContractBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards keeps a single path for both cases.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_wallet_home_select_contract, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated dialog_wallet_home_select_contract, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static DialogWalletHomeSelectContractBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the exception after a break reports the view that was
        // absent.
        int id;
        missingId: {
            // The order matters only for the message: the first absent view in this sequence is
            // the one named, even if later ones are absent too.
            id = R.id.ivCancel;
            // If a view with this id exists but has another type, the assignment fails with
            // ClassCastException instead of the missing-view message.
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            // The layout id here differs from the field name recyclerContract.
            id = R.id.recycler_view;
            RecyclerView recyclerContract = ViewBindings.findChildViewById(rootView, id);
            if (recyclerContract == null) {
                break missingId;
            }

            id = R.id.slDirectTransfer;
            View slDirectTransfer = ViewBindings.findChildViewById(rootView, id);
            if (slDirectTransfer == null) {
                break missingId;
            }

            id = R.id.slScanTransfer;
            View slScanTransfer = ViewBindings.findChildViewById(rootView, id);
            if (slScanTransfer == null) {
                break missingId;
            }

            id = R.id.tvDirectTransfer;
            TextView tvDirectTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvDirectTransfer == null) {
                break missingId;
            }

            id = R.id.tvRecentTransfer;
            TextView tvRecentTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentTransfer == null) {
                break missingId;
            }

            id = R.id.tvScanTransfer;
            TextView tvScanTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvScanTransfer == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, after all
            // eight lookups have succeeded.
            return new DialogWalletHomeSelectContractBinding((ConstraintLayout) rootView, ivCancel,
                    recyclerContract, slDirectTransfer, slScanTransfer, tvDirectTransfer, tvRecentTransfer,
                    tvScanTransfer, tvTitle);
        }
        // The message ends with the resource name in package:id/entry form, for example
        // id/tvRecentTransfer when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
