/*
 * Holds a ConstraintLayout root with an ImageView and a CheckColorView, set only by the
 * constructor; getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.mail.widget.CheckColorView;

public final class ConstraintColorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckColorView colorView;

    @NonNull
    public final ImageView imageView;

    /**
     * imageView comes before colorView here, the reverse of the field order.
     */
    public ConstraintColorBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageView, @NonNull CheckColorView colorView) {
        this.rootLayout = rootLayout;
        this.colorView = colorView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
