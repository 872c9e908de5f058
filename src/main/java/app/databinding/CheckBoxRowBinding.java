/*
 * Binds the checkbox_row layout: a ConstraintLayout root with a checkbox, two icons and a label.
 * There is no separate bind method; inflate inflates the row and looks up the four views itself,
 * in the order checkbox, leftIcon, rightIcon, label, and stops at the first one missing. Outside
 * the public constructor, inflate is the only factory, so a binding from it always wraps a freshly
 * inflated root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.mail.R;

public final class CheckBoxRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView label;

    public CheckBoxRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatCheckBox checkBox,
            @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, only shapes the root's layout params here; attachment, if requested,
        // happens on the next line.
        View root = inflater.inflate(R.layout.checkbox_row, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent makes this throw NullPointerException. The
            // row is attached before any lookup, so a missing view throws after the row is already
            // inside parent.
            parent.addView(root);
        }
        // id holds the view id being looked up, so a missing view can be named in the error
        int id;
        missingId: {
            id = R.id.checkbox;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(root, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.leftIcon;
            ImageView leftIcon = ViewBindings.findChildViewById(root, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.rightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(root, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(root, id);
            if (label == null) {
                break missingId;
            }

            // The cast requires checkbox_row's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new CheckBoxRowBinding((ConstraintLayout) root, checkBox, leftIcon, rightIcon, label);
        }
        // Example: if rightIcon is absent, id still holds R.id.rightIcon at the break, so the
        // message names rightIcon's resource name, and label is never looked up.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
