/*
 * Holds a FrameLayout root wrapping one ContactItemView; only the constructor sets the two fields,
 * and getRoot returns the root. There is no inflate or bind, so callers find the contact view
 * themselves.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.game.mail.widget.ContactItemView;

public final class FrameContactBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ContactItemView contactView;

    public FrameContactBinding(@NonNull FrameLayout rootLayout,
            @NonNull ContactItemView contactView) {
        this.rootLayout = rootLayout;
        this.contactView = contactView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
