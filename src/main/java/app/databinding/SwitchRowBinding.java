/*
 * Holds a ConstraintLayout row with a SwitchButton, a title, a description and top and bottom
 * divider Views, set only by the constructor; getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.mail.widget.SwitchButton;

public final class SwitchRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView titleText;

    /**
     * titleText and descriptionText are both TextView, and topDivider and bottomDivider are both
     * View, so swapping either pair compiles and puts views in the wrong fields.
     */
    public SwitchRowBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull SwitchButton switchButton, @NonNull TextView titleText,
            @NonNull TextView descriptionText, @NonNull View topDivider,
            @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.switchButton = switchButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
