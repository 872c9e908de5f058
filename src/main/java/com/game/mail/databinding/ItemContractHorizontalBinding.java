/*
 * Binds item_contract_horizontal, whose ConstraintLayout root holds a single ColorHeaderView named
 * civ. inflate always creates the view without attaching it, adds it to parent only on request,
 * and hands it to bind. bind requires civ among the root's descendants and otherwise throws with
 * its resource name.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;
import com.game.mail.widget.ColorHeaderView;

/**
 * Holds the ConstraintLayout root of item_contract_horizontal and the views the code reads from it.
 */
public final class ItemContractHorizontalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ColorHeaderView civ;

    /**
     * Keeps both references as passed; verifying them is bind's job.
     */
    public ItemContractHorizontalBinding(@NonNull ConstraintLayout rootLayout, @NonNull ColorHeaderView civ) {
        this.rootLayout = rootLayout;
        this.civ = civ;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemContractHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_contract_horizontal detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemContractHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps the returned view the item root rather than parent.
        View root = inflater.inflate(R.layout.item_contract_horizontal, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_contract_horizontal, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemContractHorizontalBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, the labeled block still routes its single failure to the shared throw
        // below.
        missingId: {
            id = R.id.civ;
            ColorHeaderView civ = ViewBindings.findChildViewById(rootView, id);
            if (civ == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout throws ClassCastException on this
            // cast.
            return new ItemContractHorizontalBinding((ConstraintLayout) rootView, civ);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of civ's id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
