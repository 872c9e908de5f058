package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.senab.photoview.PhotoView;

/**
 * Holds the FrameLayout root, the zoomable photo view and its caption.
 */
public final class FramePhotoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final PhotoView photoView;

    /**
     * photoView comes before captionText here, the reverse of the field order.
     */
    public FramePhotoBinding(@NonNull FrameLayout rootLayout, @NonNull PhotoView photoView,
            @NonNull TextView captionText) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
