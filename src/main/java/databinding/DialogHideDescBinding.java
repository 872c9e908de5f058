/*
 * Gives typed access to the dialog_hide_desc view tree. inflate creates the tree and hands it to
 * bind, which looks up button, desc, title and tvLater in that order and stops at the first one
 * that is absent. The resulting object only holds those views and the root. Nothing in it changes
 * after construction, so its fields always point into the one tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the ConstraintLayout root of dialog_hide_desc and the views the code reads from it.
 */
public final class DialogHideDescBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView button;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvLater;

    /**
     * Does no lookups or checks. Only bind guarantees that every argument exists and comes from
     * the same inflated tree.
     */
    public DialogHideDescBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView button,
            @NonNull TextView desc, @NonNull TextView title, @NonNull TextView tvLater) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.desc = desc;
        this.title = title;
        this.tvLater = tvLater;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Shortcut for inflating with no parent. The root is not attached anywhere, and its layout_
     * attributes are not turned into layout params.
     */
    @NonNull
    public static DialogHideDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates dialog_hide_desc detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static DialogHideDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets LayoutInflater build the root's layout
        // params from parent without adding it. Attaching is done separately below.
        View root = inflater.inflate(R.layout.dialog_hide_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated dialog_hide_desc, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static DialogHideDescBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names exactly the view that
        // was missing.
        int id;
        missingId: {
            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvLater;
            TextView tvLater = ViewBindings.findChildViewById(rootView, id);
            if (tvLater == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout. Each
            // lookup above likewise throws ClassCastException when its id belongs to a view of
            // another class.
            return new DialogHideDescBinding((ConstraintLayout) rootView, button, desc, title, tvLater);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
