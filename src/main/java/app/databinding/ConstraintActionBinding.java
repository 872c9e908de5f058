/*
 * Holds the views of a ConstraintLayout row: an image, an action icon, a badge, a title, a
 * divider, a footer and a mask view. There is no inflate or bind, so instances come only from the
 * constructor, and getRoot returns the root passed there.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View vMask;

    /**
     * The parameter order differs from the field order. imageView and badgeImage share a type, as
     * do dividerView and vMask, so swapping either pair still compiles and binds the wrong views.
     */
    public ConstraintActionBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageView, @NonNull AppCompatImageView actionIcon,
            @NonNull ImageView badgeImage, @NonNull AppCompatTextView titleText,
            @NonNull View dividerView, @NonNull RelativeLayout footerLayout, @NonNull View vMask) {
        this.rootLayout = rootLayout;
        this.badgeImage = badgeImage;
        this.dividerView = dividerView;
        this.imageView = imageView;
        this.footerLayout = footerLayout;
        this.actionIcon = actionIcon;
        this.titleText = titleText;
        this.vMask = vMask;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
