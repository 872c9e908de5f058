/*
 * bind is the single place views are fetched: both inflate overloads funnel into it, and it
 * resolves ivNo, tvCountry, tvEmoji and tvNo beneath the root in that order before building a
 * binding with final fields. The binding only stores references and sets no text or image.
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
 * Holds the ConstraintLayout root of item_nie_fan_tuan_area_leaderboard and the views the code reads from it.
 */
public final class ItemNieFanTuanAreaLeaderboardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * ivNo is an ImageView while tvNo is a TextView; a view with one of these ids but another type
     * throws ClassCastException in bind at assignment rather than the NullPointerException.
     */
    @NonNull
    public final ImageView ivNo;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvEmoji;

    @NonNull
    public final TextView tvNo;

    public ItemNieFanTuanAreaLeaderboardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivNo,
            @NonNull TextView tvCountry, @NonNull TextView tvEmoji, @NonNull TextView tvNo) {
        this.rootLayout = rootLayout;
        this.ivNo = ivNo;
        this.tvCountry = tvCountry;
        this.tvEmoji = tvEmoji;
        this.tvNo = tvNo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemNieFanTuanAreaLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout attributes of the row root are not turned into
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_nie_fan_tuan_area_leaderboard detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemNieFanTuanAreaLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated against parent but not attached, so parent's LayoutParams type is
        // used; attachment, if asked for, is a separate addView that needs a non-null parent.
        View root = inflater.inflate(R.layout.item_nie_fan_tuan_area_leaderboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_nie_fan_tuan_area_leaderboard, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemNieFanTuanAreaLeaderboardBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with id set to its id, e.g. R.id.tvEmoji when ivNo and
        // tvCountry were found but tvEmoji was not; tvNo is then not searched.
        missingId: {
            id = R.id.ivNo;
            ImageView ivNo = ViewBindings.findChildViewById(rootView, id);
            if (ivNo == null) {
                break missingId;
            }

            id = R.id.tvCountry;
            TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
                break missingId;
            }

            id = R.id.tvEmoji;
            TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
            if (tvEmoji == null) {
                break missingId;
            }

            id = R.id.tvNo;
            TextView tvNo = ViewBindings.findChildViewById(rootView, id);
            if (tvNo == null) {
                break missingId;
            }

            return new ItemNieFanTuanAreaLeaderboardBinding((ConstraintLayout) rootView, ivNo, tvCountry, tvEmoji,
                    tvNo);
        }
        // The resource name in package:id/name form is what the exception message ends with.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
