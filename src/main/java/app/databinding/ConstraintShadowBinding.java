package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

/**
 * Holds a ConstraintLayout root with a separate ShadowLayout field. getRoot returns the
 * ConstraintLayout, not the shadow wrapper.
 */
public final class ConstraintShadowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final TextView textView;

    /**
     * The order is imageView, shadowLayout, textView, so each argument has a distinct type.
     */
    public ConstraintShadowBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageView, @NonNull ShadowLayout shadowLayout,
            @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.shadowLayout = shadowLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
