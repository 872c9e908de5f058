/*
 * Gives typed access to one wallet asset row. inflate loads the wallet_asset_item layout and
 * passes its root to bind, which finds balance, icon and value by id under that root and wraps
 * them, with the root, in a new instance. Callers read the fields and add getRoot to their layout.
 */
package databinding;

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
 * Holds the ConstraintLayout root of wallet_asset_item and the views the code reads from it.
 */
public final class WalletAssetItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView balance;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView value;

    public WalletAssetItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView balance,
            @NonNull ImageView icon, @NonNull TextView value) {
        this.rootLayout = rootLayout;
        this.balance = balance;
        this.icon = icon;
        this.value = value;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WalletAssetItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent's layout params and stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates wallet_asset_item detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static WalletAssetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still gives the root the parent's layout params. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.wallet_asset_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated wallet_asset_item, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static WalletAssetItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break the message names the view that was not
        // found.
        int id;
        // A failed lookup breaks past the return to the throw below.
        missingId: {
            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a ConstraintLayout.
            return new WalletAssetItemBinding((ConstraintLayout) rootView, balance, icon, value);
        }
        // getResourceName gives the full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
