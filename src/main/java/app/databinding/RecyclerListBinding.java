/*
 * Holds a ConstraintLayout root, a RecyclerView and a title TextView, set only by the constructor;
 * getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    // Only some of the passed views are kept as fields.
    public RecyclerListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView searchClose,
            @NonNull ImageView searchVoice, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView searchRecycler, @NonNull TextView titleText,
            @NonNull TextView toolbarTitle) {
        // recyclerView is the fourth argument and titleText the sixth. searchRecycler and
        // toolbarTitle, which follow them, have the same types, so a call shifted by one place
        // still compiles.
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
