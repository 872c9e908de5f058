/*
 * Binds dialog_vip_success to typed fields: one image view, four text views and a plain View, all
 * required. inflate builds the tree, and bind looks the views up in a fixed order, ivVipLevel
 * first and viewBackground last. bind aborts at the first absent id with an exception naming it.
 * Callers read the public final fields directly and use getRoot to place the tree; the binding
 * never changes the views itself.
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
 * Holds the ConstraintLayout root of dialog_vip_success and the views the code reads from it.
 */
public final class DialogVipSuccessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivVipLevel;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvContentDetails;

    @NonNull
    public final TextView tvContentNoticeTime;

    @NonNull
    public final View viewBackground;

    /**
     * Stores references only. Calling it directly skips the presence and type checks that bind
     * performs.
     */
    public DialogVipSuccessBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivVipLevel,
            @NonNull TextView tvBtn, @NonNull TextView tvContent, @NonNull TextView tvContentDetails,
            @NonNull TextView tvContentNoticeTime, @NonNull View viewBackground) {
        this.rootLayout = rootLayout;
        this.ivVipLevel = ivVipLevel;
        this.tvBtn = tvBtn;
        this.tvContent = tvContent;
        this.tvContentDetails = tvContentDetails;
        this.tvContentNoticeTime = tvContentNoticeTime;
        this.viewBackground = viewBackground;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogVipSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToParent false, so the root
        // comes back unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates dialog_vip_success detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static DialogVipSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, so the returned object is the dialog_vip_success root itself,
        // which is what bind needs to receive.
        View root = inflater.inflate(R.layout.dialog_vip_success, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated dialog_vip_success, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static DialogVipSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivVipLevel;
            // Assigning to ImageView checks the found view's class. A view of another type under
            // this id throws ClassCastException instead of reaching the break.
            ImageView ivVipLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivVipLevel == null) {
                break missingId;
            }

            id = R.id.tvBtn;
            TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvContentDetails;
            TextView tvContentDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvContentDetails == null) {
                break missingId;
            }

            id = R.id.tvContentNoticeTime;
            TextView tvContentNoticeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvContentNoticeTime == null) {
                break missingId;
            }

            // Six lookups run before the constructor. If only this last one fails, the five views
            // already found are discarded and nothing is returned.
            id = R.id.viewBackground;
            View viewBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBackground == null) {
                break missingId;
            }

            return new DialogVipSuccessBinding((ConstraintLayout) rootView, ivVipLevel, tvBtn, tvContent,
                    tvContentDetails, tvContentNoticeTime, viewBackground);
        }
        // id here is always the one whose lookup just returned null, because every break directly
        // follows its own assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
