/*
 * Wraps item_wallet_assets as a binding that holds only its ConstraintLayout root; no child views
 * are looked up. inflate builds the tree, and bind merely casts the root. The one way bind can
 * fail is a ClassCastException when the view passed is not a ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the ConstraintLayout root of item_wallet_assets and the views the code reads from it.
 */
public final class ItemWalletAssetsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemWalletAssetsBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemWalletAssetsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_wallet_assets detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemWalletAssetsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A detached inflate followed by an optional addView keeps the returned view equal to the
        // item root, which the cast in bind requires.
        View root = inflater.inflate(R.layout.item_wallet_assets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_wallet_assets, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemWalletAssetsBinding bind(@NonNull View rootView) {
        // No ids are checked, so any ConstraintLayout is accepted here, including one not inflated
        // from item_wallet_assets.
        return new ItemWalletAssetsBinding((ConstraintLayout) rootView);
    }
}
