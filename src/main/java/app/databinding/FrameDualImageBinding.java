/*
 * Holds a FrameLayout root with two ImageViews. With no inflate or bind, the constructor is the
 * only way in, and getRoot returns its root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameDualImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView overlayImage;

    /**
     * imageView and overlayImage share a type, so swapping them still compiles.
     */
    public FrameDualImageBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageView,
            @NonNull ImageView overlayImage) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.overlayImage = overlayImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
