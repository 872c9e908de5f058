/*
 * A two-view row: bind finds titleText, then valueText, under the item_nie_fan_tuan_history_head
 * root and keeps them with the root in final fields; both inflate overloads reach bind after
 * inflating.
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
 * Holds the ConstraintLayout root of item_nie_fan_tuan_history_head and the views the code reads from it.
 */
public final class ItemNieFanTuanHistoryHeadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    public ItemNieFanTuanHistoryHeadBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
            @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemNieFanTuanHistoryHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root gets no LayoutParams from its layout attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_nie_fan_tuan_history_head detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemNieFanTuanHistoryHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the row root because attachToRoot is false, so bind receives the inflated view
        // and not parent.
        View root = inflater.inflate(R.layout.item_nie_fan_tuan_history_head, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_nie_fan_tuan_history_head, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemNieFanTuanHistoryHeadBinding bind(@NonNull View rootView) {
        int id;
        // If titleText is missing, the block is left with id equal to R.id.titleText and valueText
        // is not looked up; if only valueText is missing, id is R.id.valueText.
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed; any class other than
            // ConstraintLayout throws ClassCastException.
            return new ItemNieFanTuanHistoryHeadBinding((ConstraintLayout) rootView, titleText, valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns id into package:id/name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
