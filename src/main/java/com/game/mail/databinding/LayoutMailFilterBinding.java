/*
 * Binds layout_mail_filter, a LinearLayout root with one child filterView, to typed fields.
 * Inflation always goes through bind, which requires filterView before the holder is made.
 * filterView is typed only as View, so callers get View members unless they cast it.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the LinearLayout root of layout_mail_filter and the views the code reads from it.
 */
public final class LayoutMailFilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View filterView;

    public LayoutMailFilterBinding(@NonNull LinearLayout rootLayout, @NonNull View filterView) {
        this.rootLayout = rootLayout;
        this.filterView = filterView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutMailFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached, with no layout params from a parent; the caller
        // adds it where needed.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates layout_mail_filter detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static LayoutMailFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false yields layout params for parent while the add
        // happens below. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_mail_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_mail_filter, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static LayoutMailFilterBinding bind(@NonNull View rootView) {
        int id;
        // A missing filterView breaks out with id set to it, and the code after the block names it
        // in the exception.
        missingId: {
            id = R.id.filterView;
            View filterView = ViewBindings.findChildViewById(rootView, id);
            if (filterView == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout, or ClassCastException is
            // thrown.
            return new LayoutMailFilterBinding((LinearLayout) rootView, filterView);
        }
        // getResourceName gives the readable package:type/name form of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
