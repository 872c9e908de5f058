package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the FrameLayout root and the VideoView inside it.
 */
public final class FrameVideoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final VideoView videoView;

    public FrameVideoBinding(@NonNull FrameLayout rootLayout, @NonNull VideoView videoView) {
        this.rootLayout = rootLayout;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
