package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the RelativeLayout root, a CheckBox and an AppCompatImageView icon.
 */
public final class RelativeCheckIconBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * iconView must be an AppCompatImageView; a plain ImageView does not compile.
     */
    public RelativeCheckIconBinding(@NonNull RelativeLayout rootLayout, @NonNull CheckBox checkBox,
            @NonNull AppCompatImageView iconView) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
