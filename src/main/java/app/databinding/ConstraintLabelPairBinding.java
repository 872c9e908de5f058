package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two text views under a ConstraintLayout root.
 */
public final class ConstraintLabelPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * subtitleText comes first. Both are TextView, so a reversed call compiles.
     */
    public ConstraintLabelPairBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
