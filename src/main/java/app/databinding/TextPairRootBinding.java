package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a TextView, not a layout.
 */
public final class TextPairRootBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView firstText;

    public TextPairRootBinding(@NonNull TextView rootView, @NonNull TextView firstText) {
        this.rootView = rootView;
        this.firstText = firstText;
    }

    /**
     * Returns the TextView passed as rootView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
