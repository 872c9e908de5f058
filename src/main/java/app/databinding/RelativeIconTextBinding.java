/*
 * Holds a RelativeLayout root with an ImageView and a TextView label, set only by the constructor;
 * getRoot returns the root. No inflate or bind exist, so the caller finds both views first.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeIconTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView label;

    public RelativeIconTextBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView iconView,
            @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
