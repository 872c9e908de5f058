/*
 * The inflate overloads end in bind, which fetches each required child by id in a fixed order and
 * passes them with the root to the constructor. All fields are final and set once, so a binding
 * keeps pointing at the views of the one inflated row it was built for.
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
 * Holds the ConstraintLayout root of friend_item and the views the code reads from it.
 */
public final class FriendItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as the rootView passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView activeCountText;

    @NonNull
    public final TextView activeText;

    @NonNull
    public final TextView chooseButton;

    @NonNull
    public final TextView inviteCountText;

    @NonNull
    public final TextView inviteText;

    @NonNull
    public final TextView jiaZuText;

    public FriendItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView activeCountText,
            @NonNull TextView activeText, @NonNull TextView chooseButton, @NonNull TextView inviteCountText,
            @NonNull TextView inviteText, @NonNull TextView jiaZuText) {
        this.rootLayout = rootLayout;
        this.activeCountText = activeCountText;
        this.activeText = activeText;
        this.chooseButton = chooseButton;
        this.inviteCountText = inviteCountText;
        this.inviteText = inviteText;
        this.jiaZuText = jiaZuText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FriendItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no ViewGroup to build LayoutParams from, so the
        // layout_width and layout_height of the friend_item root are dropped.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates friend_item detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static FriendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's LayoutParams from parent's
        // type without attaching; attaching is left to addView.
        View root = inflater.inflate(R.layout.friend_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated friend_item, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static FriendItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id just
        // tried, so the code after the block can name it; e.g. if activeText is missing, id is
        // R.id.activeText and the later views are never looked up.
        missingId: {
            id = R.id.activeCountText;
            // findChildViewById searches below rootView, so a match on rootView itself does not
            // count.
            TextView activeCountText = ViewBindings.findChildViewById(rootView, id);
            if (activeCountText == null) {
                break missingId;
            }

            id = R.id.activeText;
            TextView activeText = ViewBindings.findChildViewById(rootView, id);
            if (activeText == null) {
                break missingId;
            }

            id = R.id.chooseButton;
            TextView chooseButton = ViewBindings.findChildViewById(rootView, id);
            if (chooseButton == null) {
                break missingId;
            }

            id = R.id.inviteCountText;
            TextView inviteCountText = ViewBindings.findChildViewById(rootView, id);
            if (inviteCountText == null) {
                break missingId;
            }

            id = R.id.inviteText;
            TextView inviteText = ViewBindings.findChildViewById(rootView, id);
            if (inviteText == null) {
                break missingId;
            }

            id = R.id.jiaZuText;
            TextView jiaZuText = ViewBindings.findChildViewById(rootView, id);
            if (jiaZuText == null) {
                break missingId;
            }

            // The cast runs only after every child is found; a root that is not a ConstraintLayout
            // throws ClassCastException instead of the NullPointerException below.
            return new FriendItemBinding((ConstraintLayout) rootView, activeCountText, activeText, chooseButton,
                    inviteCountText, inviteText, jiaZuText);
        }
        // getResourceName gives the full package:id/name form, which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
