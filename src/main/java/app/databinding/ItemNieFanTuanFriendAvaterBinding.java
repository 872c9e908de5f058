/*
 * Both inflate paths end in bind, which requires ivAvatar, ivStatus, tvAll and tvAvatarColor under
 * the row root, in that order, and stores them with the root in final fields. All four are
 * required, so a layout lacking any one of them makes every bind of this row fail.
 */
package app.databinding;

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
 * Holds the ConstraintLayout root of item_nie_fan_tuan_friend_avater and the views the code reads from it.
 */
public final class ItemNieFanTuanFriendAvaterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvAvatarColor;

    public ItemNieFanTuanFriendAvaterBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivStatus, @NonNull TextView tvAll, @NonNull TextView tvAvatarColor) {
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.ivStatus = ivStatus;
        this.tvAll = tvAll;
        this.tvAvatarColor = tvAvatarColor;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemNieFanTuanFriendAvaterBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach, so the root view has no LayoutParams
        // from the layout file.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_nie_fan_tuan_friend_avater detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemNieFanTuanFriendAvaterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is the row root itself and not parent, which
        // is what bind needs.
        View root = inflater.inflate(R.layout.item_nie_fan_tuan_friend_avater, parent, false);
        if (attachToParent) {
            // Needs parent to be non-null; with a null parent and true this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_nie_fan_tuan_friend_avater, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemNieFanTuanFriendAvaterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null, leaving id set to that view's id for the message after
        // the block; e.g. a missing tvAll leaves id equal to R.id.tvAll.
        missingId: {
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

            id = R.id.tvAll;
            TextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tvAvatarColor;
            TextView tvAvatarColor = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarColor == null) {
                break missingId;
            }

            // The cast to ConstraintLayout is checked only here, after all four lookups, and fails
            // with ClassCastException for another root type.
            return new ItemNieFanTuanFriendAvaterBinding((ConstraintLayout) rootView, ivAvatar, ivStatus, tvAll,
                    tvAvatarColor);
        }
        // Resolving the name uses rootView's Resources, so the message reads package:id/name
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
