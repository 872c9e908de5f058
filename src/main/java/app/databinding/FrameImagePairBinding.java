package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the FrameLayout root, two images and one text.
 */
public final class FrameImagePairBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ImageView rightImage;

    /**
     * The order is leftImage, rightImage, textView, which is not the field order. The two
     * ImageViews can be swapped without a compile error.
     */
    public FrameImagePairBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView leftImage,
            @NonNull ImageView rightImage, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
