package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The outer LinearLayoutCompat holds nested ConstraintLayout and RelativeLayout sections. getRoot
 * returns the outer layout only.
 */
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
     * iconView and badgeImage are both ImageView, and the three texts are all TextView, so a
     * misordered call within each run compiles.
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
}
