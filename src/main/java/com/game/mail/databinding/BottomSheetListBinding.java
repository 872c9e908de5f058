/*
 * Gives typed access to the close icon, list and title of bottom_sheet_list through plain view
 * binding, without the data binding runtime. inflate always inflates the layout detached, adds it
 * to the parent only when asked, and then calls bind. bind looks up each required child by id and
 * builds the binding only when all three are found. getRoot returns the root LinearLayout that
 * bind received.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the LinearLayout root of bottom_sheet_list and the views the code reads from it.
 */
public final class BottomSheetListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvTitle;

    public BottomSheetListBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivClose,
            @NonNull RecyclerView rvList, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Same as inflating with no parent and no attachment.
     */
    @NonNull
    public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates bottom_sheet_list detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout parameters from parent and
        // leaves the adding to the next step. attachToParent true therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.bottom_sheet_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated bottom_sheet_list, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static BottomSheetListBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            // Lookups run in this order, and if several views are absent only the first is
            // reported. Example: with rvList and tvTitle both absent, the block breaks at rvList
            // and the message names rvList.
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root of bottom_sheet_list to be a LinearLayout; any other root
            // type throws ClassCastException.
            return new BottomSheetListBinding((LinearLayout) rootView, ivClose, rvList, tvTitle);
        }
        // getResourceName returns the full package:type/entry form, so the message ends in, for
        // example, id/rvList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
