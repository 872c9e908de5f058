/*
 * Holds a ConstraintLayout row with a check box, an icon, a title and a subtitle, built only
 * through the constructor; getRoot returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintCheckRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * subtitleText is passed before titleText and both are TextView, so a swapped call compiles
     * and puts each text view in the other's field.
     */
    public ConstraintCheckRowBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CheckBox checkBox, @NonNull ImageView iconView,
            @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
