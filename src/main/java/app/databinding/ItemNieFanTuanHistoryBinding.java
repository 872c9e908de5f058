/*
 * inflate creates the item_nie_fan_tuan_history row and bind resolves integralText, timeText,
 * titleText and typeText beneath it, in that order, before creating the binding. Fields are final
 * and public, so callers read the views directly, and getRoot returns the ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the ConstraintLayout root of item_nie_fan_tuan_history and the views the code reads from it.
 */
public final class ItemNieFanTuanHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * integralText is the first id bind looks for, so when several views are missing the message
     * names this one.
     */
    @NonNull
    public final TextView integralText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView typeText;

    public ItemNieFanTuanHistoryBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView integralText,
            @NonNull TextView timeText, @NonNull TextView titleText, @NonNull TextView typeText) {
        this.rootLayout = rootLayout;
        this.integralText = integralText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.typeText = typeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemNieFanTuanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no LayoutParams are created for the root from its layout
        // attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_nie_fan_tuan_history detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemNieFanTuanHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root, not parent, because attachToRoot is false; bind depends on
        // that.
        View root = inflater.inflate(R.layout.item_nie_fan_tuan_history, parent, false);
        if (attachToParent) {
            // Only reached with attachToParent true, where a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_nie_fan_tuan_history, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemNieFanTuanHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Every required view must be found for the return inside this block to run; the first
        // null breaks out with id on that view, e.g. titleText missing gives R.id.titleText even
        // when typeText is missing too.
        missingId: {
            id = R.id.integralText;
            TextView integralText = ViewBindings.findChildViewById(rootView, id);
            if (integralText == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.typeText;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            // A root of a class other than ConstraintLayout throws ClassCastException here, after
            // all lookups.
            return new ItemNieFanTuanHistoryBinding((ConstraintLayout) rootView, integralText, timeText, titleText,
                    typeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the package:id/name string from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
