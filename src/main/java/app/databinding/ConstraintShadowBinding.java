/*
 * Binds constraint_shadow: a ConstraintLayout root holding an ImageView, a ShadowLayout and a
 * TextView. inflate turns the layout into views and hands the root to bind. bind looks up the
 * three children by id in the order imageView, shadowLayout, textView and builds the binding, or
 * throws NullPointerException naming the first one absent. The binding's getRoot returns the same
 * view object bind was given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.game.mail.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

public final class ConstraintShadowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final TextView textView;

    public ConstraintShadowBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageView, @NonNull ShadowLayout shadowLayout,
            @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.shadowLayout = shadowLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintShadowBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent; the root comes back detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates constraint_shadow detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static ConstraintShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.constraint_shadow, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so when a lookup fails the inflated view stays inside
            // parent even though no binding is returned.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated constraint_shadow, or throws NullPointerException naming the first one
     * not found.
     */
    @NonNull
    public static ConstraintShadowBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump with break to the shared error code after
        // it, while id remembers which lookup failed.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.shadowLayout;
            // The result is typed by its assignment target, so a view with this id that is not a
            // ShadowLayout throws ClassCastException.
            ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new ConstraintShadowBinding((ConstraintLayout) rootView, imageView, shadowLayout, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
