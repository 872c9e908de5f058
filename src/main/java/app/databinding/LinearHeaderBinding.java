/*
 * Binds linear_header: a LinearLayoutCompat root holding a ConstraintLayout content area, an icon,
 * a badge, a RelativeLayout footer and three TextViews. inflate builds the tree and calls bind.
 * bind checks the seven views one by one in constructor order, from contentLayout to actionText,
 * and stops at the first missing id with a NullPointerException naming it. All lookups search
 * beneath the root, so the views may sit inside contentLayout or footerLayout rather than directly
 * under the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.game.mail.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView actionText;

    /**
     * iconView and badgeImage are both ImageView, and subtitleText, titleText and actionText are
     * all TextView, so a call that reorders either group compiles and binds views to the wrong
     * fields.
     */
    public LinearHeaderBinding(@NonNull LinearLayoutCompat rootLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconView,
            @NonNull ImageView badgeImage, @NonNull RelativeLayout footerLayout,
            @NonNull TextView subtitleText, @NonNull TextView titleText,
            @NonNull TextView actionText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LinearHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root comes back detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates linear_header detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static LinearHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed so the root's layout params fit it; false stops LayoutInflater from
        // attaching the root itself.
        View root = inflater.inflate(R.layout.linear_header, parent, false);
        if (attachToParent) {
            // Attaching comes before bind, so a failed lookup throws with the root already inside
            // parent. A null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated linear_header, or throws NullPointerException naming the first one
     * not found.
     */
    @NonNull
    public static LinearHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it holds the one that failed.
        missingId: {
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.badgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.actionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The LinearLayoutCompat cast throws ClassCastException if the layout's root is of
            // another type.
            return new LinearHeaderBinding((LinearLayoutCompat) rootView, contentLayout, iconView, badgeImage, footerLayout, subtitleText, titleText, actionText);
        }
        // Example: if footerLayout is missing, the first three lookups succeed and id is
        // R.id.footerLayout; subtitleText, titleText and actionText are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
