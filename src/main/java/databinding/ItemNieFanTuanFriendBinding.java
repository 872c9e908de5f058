/*
 * Turns one item_nie_fan_tuan_friend tree into typed references to two image views and four text
 * views under a ConstraintLayout root. inflate creates a fresh tree per call and passes it to
 * bind, which can also be pointed at a tree inflated elsewhere. bind checks ivAvatar, ivStatus,
 * tvAddress, tvAvatar, tvName and tvPoke in that order and throws at the first absent id. Each
 * call yields a separate binding whose fields all refer to views inside its own root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the ConstraintLayout root of item_nie_fan_tuan_friend and the views the code reads from it.
 */
public final class ItemNieFanTuanFriendBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAvatar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPoke;

    /**
     * Stores the arguments without checks. Because tvAddress, tvAvatar, tvName and tvPoke share
     * one type, their order must match the parameter list exactly.
     */
    public ItemNieFanTuanFriendBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivStatus, @NonNull TextView tvAddress, @NonNull TextView tvAvatar,
            @NonNull TextView tvName, @NonNull TextView tvPoke) {
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.ivStatus = ivStatus;
        this.tvAddress = tvAddress;
        this.tvAvatar = tvAvatar;
        this.tvName = tvName;
        this.tvPoke = tvPoke;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemNieFanTuanFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so nothing is attached and the root gets no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_nie_fan_tuan_friend detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemNieFanTuanFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, is used only for layout params during inflation. Attaching is left
        // to the next step, so the returned root is the item layout itself.
        View root = inflater.inflate(R.layout.item_nie_fan_tuan_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_nie_fan_tuan_friend, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemNieFanTuanFriendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root's ConstraintLayout type is checked only after all six lookups. A tree with
            // every id present but a different root class still fails, just later, with
            // ClassCastException.
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvAvatar;
            TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatar == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPoke;
            TextView tvPoke = ViewBindings.findChildViewById(rootView, id);
            if (tvPoke == null) {
                break missingId;
            }

            // Only reached once every lookup has returned a non-null view of the declared class.
            return new ItemNieFanTuanFriendBinding((ConstraintLayout) rootView, ivAvatar, ivStatus, tvAddress,
                    tvAvatar, tvName, tvPoke);
        }
        // The message names the first view not found. For example, when both tvName and tvPoke are
        // absent, only tvName is reported, because the search stops there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
