/*
 * inflate creates the item_wallet_home_dialog_chain row, and bind looks up iv_chain_icon and then
 * v_chain_divider beneath it. It stores them as imageView and dividerView, whose names differ from
 * the ids. Both views are required.
 */
package app.databinding;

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

/**
 * Holds the ConstraintLayout root of item_wallet_home_dialog_chain and the views the code reads from it.
 */
public final class ItemWalletHomeDialogChainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * Typed as plain View, so v_chain_divider may be of any view class.
     */
    @NonNull
    public final View dividerView;

    public ItemWalletHomeDialogChainBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
            @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemWalletHomeDialogChainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no LayoutParams from its layout attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_wallet_home_dialog_chain detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemWalletHomeDialogChainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root rather than parent because attachToRoot is false.
        View root = inflater.inflate(R.layout.item_wallet_home_dialog_chain, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_wallet_home_dialog_chain, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemWalletHomeDialogChainBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id left on that view, so a missing v_chain_divider yields
        // R.id.v_chain_divider in the message.
        missingId: {
            id = R.id.iv_chain_icon;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.v_chain_divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // Reached only when both views exist; a root that is not a ConstraintLayout throws
            // ClassCastException at this cast.
            return new ItemWalletHomeDialogChainBinding((ConstraintLayout) rootView, imageView, dividerView);
        }
        // getResourceName gives the package:id/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
