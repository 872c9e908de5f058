/*
 * Binds linear_text_pair, a LinearLayoutCompat root with two AppCompatTextViews. inflate builds
 * the tree and calls bind. bind finds subtitleText and then titleText beneath the root and builds
 * the binding, or throws NullPointerException with the first missing view's resource name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import com.game.mail.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LinearTextPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * subtitleText comes before titleText and both share a type, so a swapped call compiles.
     */
    public LinearTextPairBinding(@NonNull LinearLayoutCompat rootLayout,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LinearTextPairBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent; the root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates linear_text_pair detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static LinearTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_text_pair, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true; the root
            // is attached before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated linear_text_pair, or throws NullPointerException naming the first one
     * not found.
     */
    @NonNull
    public static LinearTextPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.subtitleText;
            // findChildViewById skips the root itself and searches its descendants.
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new LinearTextPairBinding((LinearLayoutCompat) rootView, subtitleText, titleText);
        }
        // Example: if titleText is missing, id holds R.id.titleText and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
