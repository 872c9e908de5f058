package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the ConstraintLayout root, an icon and a text.
 */
public final class ConstraintIconTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView textView;

    /**
     * Views are stored as passed; no lookup or check happens here.
     */
    public ConstraintIconTextBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView iconView, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
