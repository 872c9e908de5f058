/*
 * Connects a row layout holding a balance text, a coin image, a check mark and an address text to
 * typed fields. Callers get a binding in one of two ways. They call inflate, which builds the view
 * tree and hands it to bind, or they call bind on a row that is already inflated. bind looks up
 * each child by ID in a fixed order and stops at the first one that is absent, so every field of a
 * built binding is non-null.
 */
package app.databinding;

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
 * Holds the ConstraintLayout root of item_wallet_select_coin and the views the code reads from it.
 */
public final class ItemWalletSelectCoinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView balance;

    @NonNull
    public final ImageView coinImage;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvAddress;

    public ItemWalletSelectCoinBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView balance,
            @NonNull ImageView coinImage, @NonNull ImageView ivCheck, @NonNull TextView tvAddress) {
        this.rootLayout = rootLayout;
        this.balance = balance;
        this.coinImage = coinImage;
        this.ivCheck = ivCheck;
        this.tvAddress = tvAddress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemWalletSelectCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_wallet_select_coin detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemWalletSelectCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. The separate addView then attaches it only when the
        // caller asks, so a RecyclerView row can stay detached.
        View root = inflater.inflate(R.layout.item_wallet_select_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_wallet_select_coin, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemWalletSelectCoinBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left through break while id still holds the last ID looked up, so
        // the code after the block can name the view that was missing.
        missingId: {
            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.coinImage;
            ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
            if (coinImage == null) {
                break missingId;
            }

            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            // The root itself is cast, so a root that is not a ConstraintLayout throws
            // ClassCastException here, even after every child was found.
            return new ItemWalletSelectCoinBinding((ConstraintLayout) rootView, balance, coinImage, ivCheck,
                    tvAddress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
