/*
 * Binds frame_label, a FrameLayout root with one TextView. inflate creates the tree and calls
 * bind. bind finds that TextView by R.id.badgeText and stores it in the field textView, so the id
 * and the field name differ. If the view is absent, bind throws NullPointerException naming
 * badgeText.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.game.mail.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;

public final class FrameLabelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView textView;

    public FrameLabelBinding(@NonNull FrameLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FrameLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and false: the root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates frame_label detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static FrameLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_label, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when parent is null and attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated frame_label, or throws NullPointerException naming the first one
     * not found.
     */
    @NonNull
    public static FrameLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.badgeText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of frame_label is not a FrameLayout.
            return new FrameLabelBinding((FrameLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
