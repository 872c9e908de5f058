/*
 * Binds constraint_text_pair, a ConstraintLayout root with a content TextView and a title
 * TextView. inflate produces the view tree and calls bind. bind finds tvContent and then tvTitle
 * beneath the root and passes them to the constructor in that order. The first one not found is
 * named in a NullPointerException. getRoot returns the root the binding was built from.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.game.mail.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * tvContent comes before tvTitle, and both are TextView, so a swapped call compiles.
     */
    public ConstraintTextPairBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintTextPairBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false; the root comes back unattached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates constraint_text_pair detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static ConstraintTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.constraint_text_pair, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when parent is null and attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated constraint_text_pair, or throws NullPointerException naming the first one
     * not found.
     */
    @NonNull
    public static ConstraintTextPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException if the layout's root is of
            // another type.
            return new ConstraintTextPairBinding((ConstraintLayout) rootView, tvContent, tvTitle);
        }
        // Reached only through a break, so id holds the first missing id; for example, it is
        // R.id.tvTitle when only tvContent was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
