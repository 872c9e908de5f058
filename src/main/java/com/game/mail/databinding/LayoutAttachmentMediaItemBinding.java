/*
 * Wraps an inflated layout_attachment_media_item tree and exposes its LinearLayout root and six
 * child views as final fields. inflate creates the tree and delegates to bind. bind resolves the
 * children in a fixed order: attachmentMediaImage, badgeImage, checkImage, titleText, vMask,
 * videoInfo. It returns a binding only when all six are present, so a caller never sees a null
 * field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the LinearLayout root of layout_attachment_media_item and the views the code reads from it.
 */
public final class LayoutAttachmentMediaItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView attachmentMediaImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final TextView titleText;

    /**
     * vMask and videoInfo are typed as plain View, so only View methods are available through them
     * without a cast.
     */
    @NonNull
    public final View vMask;

    @NonNull
    public final View videoInfo;

    public LayoutAttachmentMediaItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView attachmentMediaImage, @NonNull ImageView badgeImage, @NonNull ImageView checkImage,
            @NonNull TextView titleText, @NonNull View vMask, @NonNull View videoInfo) {
        this.rootLayout = rootLayout;
        this.attachmentMediaImage = attachmentMediaImage;
        this.badgeImage = badgeImage;
        this.checkImage = checkImage;
        this.titleText = titleText;
        this.vMask = vMask;
        this.videoInfo = videoInfo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutAttachmentMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is built without a parent, so it gets no parent layout params and the caller
        // must attach it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates layout_attachment_media_item detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static LayoutAttachmentMediaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching gives the root parent-derived layout params. It is
        // added only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_attachment_media_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout_attachment_media_item, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static LayoutAttachmentMediaItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it on the first missing view in the
        // order above. For example, if only titleText is missing, the four views checked before it
        // resolve, vMask and videoInfo are skipped, and the message names R.id.titleText.
        missingId: {
            id = R.id.attachmentMediaImage;
            ImageView attachmentMediaImage = ViewBindings.findChildViewById(rootView, id);
            if (attachmentMediaImage == null) {
                break missingId;
            }

            id = R.id.badgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.checkImage;
            ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.vMask;
            View vMask = ViewBindings.findChildViewById(rootView, id);
            if (vMask == null) {
                break missingId;
            }

            id = R.id.videoInfo;
            View videoInfo = ViewBindings.findChildViewById(rootView, id);
            if (videoInfo == null) {
                break missingId;
            }

            // This is reached only after all six lookups succeed. The root must be a LinearLayout
            // or the cast throws.
            return new LayoutAttachmentMediaItemBinding((LinearLayout) rootView, attachmentMediaImage, badgeImage,
                    checkImage, titleText, vMask, videoInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
