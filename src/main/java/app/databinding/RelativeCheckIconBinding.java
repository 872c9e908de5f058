/*
 * Binds relative_check_icon, a RelativeLayout root with a CheckBox and an AppCompatImageView.
 * inflate builds the tree and calls bind. bind finds checkBox and then iconView beneath the root
 * and passes them to the constructor; the first missing one is named in a NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import com.game.mail.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class RelativeCheckIconBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final AppCompatImageView iconView;

    public RelativeCheckIconBinding(@NonNull RelativeLayout rootLayout, @NonNull CheckBox checkBox,
            @NonNull AppCompatImageView iconView) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RelativeCheckIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root stays detached without parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates relative_check_icon detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static RelativeCheckIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params here; false keeps LayoutInflater from attaching
        // the root.
        View root = inflater.inflate(R.layout.relative_check_icon, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException. Attaching
            // precedes bind, so a failed lookup leaves the root in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated relative_check_icon, or throws NullPointerException naming the first one
     * not found.
     */
    @NonNull
    public static RelativeCheckIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.iconView;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // Throws ClassCastException if relative_check_icon's root is not a RelativeLayout.
            return new RelativeCheckIconBinding((RelativeLayout) rootView, checkBox, iconView);
        }
        // Example: if iconView is absent, checkBox was found, id is R.id.iconView, and the message
        // names iconView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
