package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a LinearLayoutCompat and both texts are AppCompatTextView, so plain TextViews cannot
 * be passed.
 */
public final class LinearTextPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * subtitleText comes before titleText; swapping the two still compiles.
     */
    public LinearTextPairBinding(@NonNull LinearLayoutCompat rootLayout,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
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
