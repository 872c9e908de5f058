/*
 * Binds item_nie_fan_tuan_friend_foot to typed fields: a SwitchButton and two text views under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which resolves
 * switchButton, tvTitle and tvTip in that order and throws on the first absent id. After
 * construction, the binding only holds these references.
 */
package databinding;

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
import com.game.mail.widget.SwitchButton;

/**
 * Holds the ConstraintLayout root of item_nie_fan_tuan_friend_foot and the views the code reads from it.
 */
public final class ItemNieFanTuanFriendFootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTip;

    /**
     * Stores references without checks. Use bind to get a binding whose views are verified present
     * and correctly typed.
     */
    public ItemNieFanTuanFriendFootBinding(@NonNull ConstraintLayout rootLayout, @NonNull SwitchButton switchButton,
            @NonNull TextView tvTitle, @NonNull TextView tvTip) {
        this.rootLayout = rootLayout;
        this.switchButton = switchButton;
        this.tvTitle = tvTitle;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemNieFanTuanFriendFootBinding inflate(@NonNull LayoutInflater inflater) {
        // One-argument form: no parent and no attachment, so the root is returned on its own.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_nie_fan_tuan_friend_foot detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemNieFanTuanFriendFootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached means the call returns the layout root, not parent. bind needs that
        // root to find the three ids beneath it.
        View root = inflater.inflate(R.layout.item_nie_fan_tuan_friend_foot, parent, false);
        if (attachToParent) {
            // Runs only after the detached inflate, so parent gains the root as a child while this
            // method still returns a binding for the root.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_nie_fan_tuan_friend_foot, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemNieFanTuanFriendFootBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.switchButton;
            // This is the first lookup. If switchButton is missing, the tvTitle and tvTip lookups
            // never run.
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only when all three lookups found their views; the root is then cast to
            // ConstraintLayout.
            return new ItemNieFanTuanFriendFootBinding((ConstraintLayout) rootView, switchButton, tvTitle, tvTip);
        }
        // Resolves the failed id to its full resource name so the exception states which required
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
