/*
 * Binds constraint_label_pair: a ConstraintLayout root with two TextViews, subtitleText and
 * tvDownloadProgress. inflate creates the view tree and passes it to bind. bind finds subtitleText
 * first and tvDownloadProgress second beneath the root, then builds the binding. If either is
 * absent, bind throws NullPointerException with that view's resource name. Callers holding an
 * inflated layout can call bind on it directly.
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

public final class ConstraintLabelPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tvDownloadProgress;

    public ConstraintLabelPairBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView subtitleText, @NonNull TextView tvDownloadProgress) {
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.tvDownloadProgress = tvDownloadProgress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintLabelPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates constraint_label_pair detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static ConstraintLabelPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets LayoutInflater build layout params for parent without
        // attaching the root; attachment, if asked for, happens next.
        View root = inflater.inflate(R.layout.constraint_label_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated constraint_label_pair, or throws NullPointerException naming the first one
     * not found.
     */
    @NonNull
    public static ConstraintLabelPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.subtitleText;
            // ViewBindings.findChildViewById searches the root's descendants, not the root itself,
            // so an id set on the root view would not be found.
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tvDownloadProgress;
            TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadProgress == null) {
                break missingId;
            }

            return new ConstraintLabelPairBinding((ConstraintLayout) rootView, subtitleText, tvDownloadProgress);
        }
        // Example: with tvDownloadProgress absent, id is R.id.tvDownloadProgress at the break, so
        // that name appears in the message even though subtitleText was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
