/*
 * Binds the constraint_icon_text layout, a ConstraintLayout root with an icon and a text view. The
 * one-argument inflate delegates to the three-argument one, which inflates and then calls bind.
 * bind looks up iconView and then textView beneath the root and throws on the first one missing.
 * getRoot returns the root that bind cast.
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

public final class ConstraintIconTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView textView;

    public ConstraintIconTextBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView iconView, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintIconTextBinding inflate(@NonNull LayoutInflater inflater) {
        // null and false mean no parent: the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates constraint_icon_text detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static ConstraintIconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.constraint_icon_text, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated constraint_icon_text, or throws NullPointerException naming the first one
     * not found.
     */
    @NonNull
    public static ConstraintIconTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout; bind does
            // not check the type beforehand.
            return new ConstraintIconTextBinding((ConstraintLayout) rootView, iconView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
