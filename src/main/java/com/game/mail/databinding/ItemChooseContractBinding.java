/*
 * Binds item_choose_contract: a ConstraintLayout root holding a ColorHeaderView, a click area, an
 * ImageView and three TextViews. Both inflate overloads inflate without attaching and pass the
 * root to bind. bind looks up each child by id in a fixed order and stops at the first one that is
 * absent. The result holds final references, so callers reach every view without further lookups.
 */
package com.game.mail.databinding;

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
import com.game.mail.widget.ColorHeaderView;

/**
 * Holds the ConstraintLayout root of item_choose_contract and the views the code reads from it.
 */
public final class ItemChooseContractBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ColorHeaderView chvHead;

    /**
     * Typed only as View, so a view of any type carrying this id satisfies bind.
     */
    @NonNull
    public final View clickArea;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView tvGroup;

    @NonNull
    public final TextView tvMailAddress;

    @NonNull
    public final TextView tvNickName;

    /**
     * Stores the views as given with no checks; bind is the path that verifies each one exists.
     */
    public ItemChooseContractBinding(@NonNull ConstraintLayout rootLayout, @NonNull ColorHeaderView chvHead,
            @NonNull View clickArea, @NonNull ImageView imageView, @NonNull TextView tvGroup,
            @NonNull TextView tvMailAddress, @NonNull TextView tvNickName) {
        this.rootLayout = rootLayout;
        this.chvHead = chvHead;
        this.clickArea = clickArea;
        this.imageView = imageView;
        this.tvGroup = tvGroup;
        this.tvMailAddress = tvMailAddress;
        this.tvNickName = tvNickName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemChooseContractBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an item with no parent and nothing attached, as inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_choose_contract detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemChooseContractBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout parameters while the call returns the item's own
        // root instead of parent, which bind needs as the ConstraintLayout.
        View root = inflater.inflate(R.layout.item_choose_contract, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_choose_contract, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemChooseContractBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out while id still holds the missing view's id,
        // so a single throw site can report it.
        missingId: {
            id = R.id.chvHead;
            // findChildViewById searches the children of rootView and their descendants; the
            // root's own id does not count as a match.
            ColorHeaderView chvHead = ViewBindings.findChildViewById(rootView, id);
            if (chvHead == null) {
                break missingId;
            }

            id = R.id.clickArea;
            View clickArea = ViewBindings.findChildViewById(rootView, id);
            if (clickArea == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tvGroup;
            TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvGroup == null) {
                break missingId;
            }

            id = R.id.tvMailAddress;
            TextView tvMailAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvMailAddress == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ItemChooseContractBinding((ConstraintLayout) rootView, chvHead, clickArea, imageView,
                    tvGroup, tvMailAddress, tvNickName);
        }
        // getResourceName expands the id into its full package:type/entry name. For example, when
        // only tvGroup is absent, the message names the tvGroup entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
