/*
 * Binds frame_edit_text. inflate builds the tree and calls bind. bind looks up etPassword,
 * dialogTitle, cancel and certain, in that order, beneath the root and throws NullPointerException
 * naming the first id not found. It then passes the views to the constructor in a different order,
 * and the constructor assigns each argument to the field of the same name, so each field holds its
 * own view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.game.mail.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the FrameLayout root of a one-field dialog: its title, the input field and the two buttons.
 */
public final class FrameEditTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView certain;

    /**
     * The order is etPassword, certain, cancel, dialogTitle, unlike the field order. The last
     * three arguments are all TextView, so a reordered call compiles and swaps the dialog's title
     * and buttons.
     */
    public FrameEditTextBinding(@NonNull FrameLayout rootLayout, @NonNull EditText etPassword,
            @NonNull TextView certain, @NonNull TextView cancel,
            @NonNull TextView dialogTitle) {
        this.rootLayout = rootLayout;
        this.etPassword = etPassword;
        this.dialogTitle = dialogTitle;
        this.cancel = cancel;
        this.certain = certain;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FrameEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, giving a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates frame_edit_text detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static FrameEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_edit_text, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here; the root is
            // attached before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated frame_edit_text, or throws NullPointerException naming the first one
     * not found.
     */
    @NonNull
    public static FrameEditTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.etPassword;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.certain;
            TextView certain = ViewBindings.findChildViewById(rootView, id);
            if (certain == null) {
                break missingId;
            }

            // The arguments follow the constructor's order (certain, cancel, dialogTitle), not the
            // lookup order above.
            return new FrameEditTextBinding((FrameLayout) rootView, etPassword, certain, cancel, dialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
