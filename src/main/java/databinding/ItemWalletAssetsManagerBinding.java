/*
 * Binds item_wallet_assets_manager to typed fields: two image views and three text views beneath a
 * ConstraintLayout root. inflate builds the tree and delegates to bind. bind resolves the ids b,
 * c, d, e and f in that order, each into the field of the same name, and throws at the first that
 * is absent. The binding then only hands out these references.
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
 * Holds the ConstraintLayout root of item_wallet_assets_manager and the views the code reads from it: coin icon
 * b, hide icon c, address d, balance e and symbol f.
 */
public final class ItemWalletAssetsManagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView b;

    @NonNull
    public final ImageView c;

    @NonNull
    public final TextView d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView f;

    /**
     * Stores the six references as given. Because b and c share one type and d, e and f another,
     * swapped arguments compile but bind fields to the wrong views.
     */
    public ItemWalletAssetsManagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView b, @NonNull ImageView c, @NonNull TextView d, @NonNull TextView e, @NonNull TextView f) {
        this.rootLayout = rootLayout;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemWalletAssetsManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_wallet_assets_manager detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static ItemWalletAssetsManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the return value as the layout root, so bind searches the right
        // tree even when parent is supplied.
        View root = inflater.inflate(R.layout.item_wallet_assets_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_wallet_assets_manager, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemWalletAssetsManagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Field names equal their layout ids here, so the exception message names the field
            // directly.
            id = R.id.b;
            // Assigning to ImageView enforces the type: a TextView under id b would throw
            // ClassCastException rather than reach the break.
            ImageView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.c;
            ImageView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.d;
            TextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.e;
            TextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.f;
            TextView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            // Executed only when all five lookups succeed; the root cast is the final check.
            return new ItemWalletAssetsManagerBinding((ConstraintLayout) rootView, b, c, d, e, f);
        }
        // id is still the value set just before the failed lookup; for example, a missing e leaves
        // R.id.e here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
