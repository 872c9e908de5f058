/*
 * Binds item_pick_media_album: a ConstraintLayout root holding a count TextView, a cover ImageView
 * and a title TextView. The inflate overloads inflate without attaching and pass the root to bind.
 * bind finds count, cover and title in that order and throws on the first missing one. The
 * holder's final fields give callers direct access afterwards.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the ConstraintLayout root of item_pick_media_album and the views the code reads from it.
 */
public final class ItemPickMediaAlbumBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView count;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView title;

    /**
     * Takes the views as passed; bind is where their presence is checked.
     */
    public ItemPickMediaAlbumBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView count,
            @NonNull ImageView cover, @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.count = count;
        this.cover = cover;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemPickMediaAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a parentless, unattached item.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_pick_media_album detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemPickMediaAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the call returns the item root for bind, not parent.
        View root = inflater.inflate(R.layout.item_pick_media_album, parent, false);
        if (attachToParent) {
            // Calls addView on parent, so parent must be non-null here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_pick_media_album, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemPickMediaAlbumBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so breaking out leaves id on the view that is absent. If
        // count and cover exist but title does not, the message names title.
        missingId: {
            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout's root is not a ConstraintLayout.
            return new ItemPickMediaAlbumBinding((ConstraintLayout) rootView, count, cover, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the package:type/entry form of the missing id for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
