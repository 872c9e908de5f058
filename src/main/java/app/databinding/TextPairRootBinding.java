/*
 * Binds text_pair_root, whose root view is itself a TextView. inflate builds it and calls bind.
 * bind does no lookup by id, so it cannot throw the missing-view NullPointerException; it casts
 * rootView to TextView and builds the binding from it. getRoot returns that TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.game.mail.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;

public final class TextPairRootBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView secondText;

    public TextPairRootBinding(@NonNull TextView rootView, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPairRootBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the TextView comes back detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates text_pair_root detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static TextPairRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_pair_root, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated text_pair_root, or throws NullPointerException naming the first one
     * not found.
     */
    @NonNull
    public static TextPairRootBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if rootView is not a TextView.
        return new TextPairRootBinding((TextView) rootView, (TextView) rootView);
    }
}
