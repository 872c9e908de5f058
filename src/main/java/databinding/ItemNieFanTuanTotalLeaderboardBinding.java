/*
 * Maps item_nie_fan_tuan_total_leaderboard onto typed fields: two image views and five text views
 * under a ConstraintLayout root. inflate inflates the layout and delegates to bind, which looks up
 * the seven ids in declaration order and throws, naming the first that is absent. Every field is
 * non-null and final, so code reading the binding never tests for a missing view. It must instead
 * allow for bind throwing when the layout lacks one.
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
 * Holds the ConstraintLayout root of item_nie_fan_tuan_total_leaderboard and the views the code reads from it.
 */
public final class ItemNieFanTuanTotalLeaderboardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivNo;

    @NonNull
    public final TextView tvAvatar;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvIntegral;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvNo;

    /**
     * Argument order matches field order. Since five parameters are TextViews, passing them in
     * another order compiles but silently binds the wrong fields.
     */
    public ItemNieFanTuanTotalLeaderboardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivNo, @NonNull TextView tvAvatar, @NonNull TextView tvCountry,
            @NonNull TextView tvIntegral, @NonNull TextView tvNickname, @NonNull TextView tvNo) {
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.ivNo = ivNo;
        this.tvAvatar = tvAvatar;
        this.tvCountry = tvCountry;
        this.tvIntegral = tvIntegral;
        this.tvNickname = tvNickname;
        this.tvNo = tvNo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemNieFanTuanTotalLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_nie_fan_tuan_total_leaderboard detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemNieFanTuanTotalLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the return value is the item root itself; with attachToRoot true it
        // would be parent instead.
        View root = inflater.inflate(R.layout.item_nie_fan_tuan_total_leaderboard, parent, false);
        if (attachToParent) {
            // parent must be non-null here. With the one-argument inflate, attachToParent is
            // false, so this branch never runs on that path.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_nie_fan_tuan_total_leaderboard, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemNieFanTuanTotalLeaderboardBinding bind(@NonNull View rootView) {
        // After any break, id holds the last id assigned, which by construction is the one just
        // found missing.
        int id;
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivNo;
            ImageView ivNo = ViewBindings.findChildViewById(rootView, id);
            if (ivNo == null) {
                break missingId;
            }

            id = R.id.tvAvatar;
            TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatar == null) {
                break missingId;
            }

            id = R.id.tvCountry;
            TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
                break missingId;
            }

            id = R.id.tvIntegral;
            TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
            if (tvIntegral == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // Last lookup. A failure here still throws even though the six views above were found,
            // because all seven are required.
            id = R.id.tvNo;
            TextView tvNo = ViewBindings.findChildViewById(rootView, id);
            if (tvNo == null) {
                break missingId;
            }

            // The root cast comes after all lookups, so a wrong root class surfaces only when
            // every child id is present.
            return new ItemNieFanTuanTotalLeaderboardBinding((ConstraintLayout) rootView, ivAvatar, ivNo, tvAvatar,
                    tvCountry, tvIntegral, tvNickname, tvNo);
        }
        // For example, a layout without tvCountry makes its lookup return null. The block exits
        // with id set to R.id.tvCountry, and the message ends with that entry's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
