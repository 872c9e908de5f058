/*
 * Binds the NFT screen's tvTip view under its LinearLayout root without data binding, so there is
 * no variable, dirty state or rebind. inflate always inflates detached, attaches on request and
 * then calls bind. bind looks the view up by id and builds the holder, or throws if the view is
 * missing.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the LinearLayout root of fragment_wallet_nft and the views the code reads from it.
 */
public final class FragmentWalletNftBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvTip;

    /**
     * Takes views that are already located; bind is the route that checks they exist.
     */
    public FragmentWalletNftBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvTip) {
        this.rootLayout = rootLayout;
        this.tvTip = tvTip;
    }

    /**
     * Returns the same LinearLayout that bind cast from the inflated view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentWalletNftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_wallet_nft detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static FragmentWalletNftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; attaching is left to the next step.
        View root = inflater.inflate(R.layout.fragment_wallet_nft, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_wallet_nft, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static FragmentWalletNftBinding bind(@NonNull View rootView) {
        // If the lookup fails, the break skips the return and id still holds the missing view's id
        // for the message.
        int id;
        missingId: {
            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout, or it throws
            // ClassCastException.
            return new FragmentWalletNftBinding((LinearLayout) rootView, tvTip);
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
