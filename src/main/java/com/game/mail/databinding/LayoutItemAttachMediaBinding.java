/*
 * Binds the views of one layout_item_attach_media item to typed fields: a LinearLayout root
 * holding a RecyclerView, a View and a TextView. Both inflate overloads end in bind, which looks
 * up each child by id and builds the holder only when every required view was found. Callers place
 * the item through getRoot and fill it through the fields.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the LinearLayout root of layout_item_attach_media and the views the code reads from it.
 */
public final class LayoutItemAttachMediaBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView mediaList;

    @NonNull
    public final View monthCheck;

    @NonNull
    public final TextView title;

    public LayoutItemAttachMediaBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView mediaList,
            @NonNull View monthCheck, @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.mediaList = mediaList;
        this.monthCheck = monthCheck;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutItemAttachMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached, and LayoutInflater then builds no
        // parent-specific layout params for it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates layout_item_attach_media detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static LayoutItemAttachMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets LayoutInflater build layout params
        // suited to parent, while the add is left to the next step. A true attachToParent
        // therefore needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.layout_item_attach_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_item_attach_media, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static LayoutItemAttachMediaBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump past the return with id still holding
        // the missing view's id. Lookups run in the order mediaList, monthCheck, title, so a
        // layout lacking both monthCheck and title reports monthCheck.
        missingId: {
            id = R.id.mediaList;
            RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
            if (mediaList == null) {
                break missingId;
            }

            id = R.id.monthCheck;
            View monthCheck = ViewBindings.findChildViewById(rootView, id);
            if (monthCheck == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new LayoutItemAttachMediaBinding((LinearLayout) rootView, mediaList, monthCheck, title);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
