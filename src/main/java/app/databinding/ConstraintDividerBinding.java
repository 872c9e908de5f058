/*
 * Keeps a ConstraintLayout root with an ImageView and a divider View. There is no inflate or bind,
 * only the constructor, and getRoot returns the root it was given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintDividerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View dividerView;

    public ConstraintDividerBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageView, @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
