package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the FrameLayout root and the input field.
 */
public final class FrameEditTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final EditText inputEdit;

    // Only some of the passed views are kept as fields.
    public FrameEditTextBinding(@NonNull FrameLayout rootLayout, @NonNull EditText inputEdit,
            @NonNull TextView actionText, @NonNull TextView hintText,
            @NonNull TextView subtitleText) {
        // The @NonNull marks add no runtime check, so a null is stored as given.
        this.rootLayout = rootLayout;
        this.inputEdit = inputEdit;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
