/*
 * Provides typed access to dialog_wallet_action: its cancel, create, dialogTitle and importText
 * text views and its ConstraintLayout root. Creation runs through inflate and then bind. bind can
 * also be used on a tree inflated elsewhere; it checks the four ids in that order and throws on
 * the first one absent. After construction, the object only hands out these references.
 */
package databinding;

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
 * Holds the ConstraintLayout root of dialog_wallet_action and the views the code reads from it.
 */
public final class DialogWalletActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView create;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final TextView importText;

    /**
     * Takes the views as given. Because all four text parameters share one type, swapping two of
     * them compiles but binds the wrong fields.
     */
    public DialogWalletActionBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView cancel,
            @NonNull TextView create, @NonNull TextView dialogTitle, @NonNull TextView importText) {
        this.rootLayout = rootLayout;
        this.cancel = cancel;
        this.create = create;
        this.dialogTitle = dialogTitle;
        this.importText = importText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogWalletActionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated standalone, and bind receives it directly.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates dialog_wallet_action detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static DialogWalletActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the layout's own root rather
        // than parent, which the cast in bind relies on.
        View root = inflater.inflate(R.layout.dialog_wallet_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated dialog_wallet_action, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static DialogWalletActionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order decides what the error names. If both create and importText are
            // missing, only create is reported, because the search stops at the first null.
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.create;
            TextView create = ViewBindings.findChildViewById(rootView, id);
            if (create == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.importText;
            TextView importText = ViewBindings.findChildViewById(rootView, id);
            if (importText == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The root cast is the last check and
            // throws ClassCastException when the layout's root is not a ConstraintLayout.
            return new DialogWalletActionBinding((ConstraintLayout) rootView, cancel, create, dialogTitle,
                    importText);
        }
        // The message joins a fixed prefix with the resource's full name, so it identifies the
        // view by its layout id rather than by its field name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
