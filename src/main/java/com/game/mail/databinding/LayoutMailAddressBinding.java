/*
 * Binds layout_mail_address, a LinearLayout root with a single TextView tvAddress, to typed
 * fields. Every inflate path funnels into bind, which checks for tvAddress before building the
 * holder, so a returned binding always has both fields set.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the LinearLayout root of layout_mail_address and the views the code reads from it.
 */
public final class LayoutMailAddressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvAddress;

    public LayoutMailAddressBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvAddress) {
        this.rootLayout = rootLayout;
        this.tvAddress = tvAddress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutMailAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the inflated root detached, with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates layout_mail_address detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static LayoutMailAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent gives the root layout params suited to it without adding it
        // yet. A true attachToParent needs a non-null parent, because addView is then called on
        // it.
        View root = inflater.inflate(R.layout.layout_mail_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_mail_address, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static LayoutMailAddressBinding bind(@NonNull View rootView) {
        int id;
        // With one required view, the only failure this block can report is a missing tvAddress,
        // whose resource name goes into the message.
        missingId: {
            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new LayoutMailAddressBinding((LinearLayout) rootView, tvAddress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
