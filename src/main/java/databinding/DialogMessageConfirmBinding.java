/*
 * Wraps dialog_message_confirm as typed view references. inflate builds the tree and delegates to
 * bind, which finds cancel, certain and dialogTitle one by one and gives up at the first that is
 * absent. The resulting object just holds those three views and the root. getRoot returns that
 * root so the caller can attach it.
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
 * Holds the ConstraintLayout root of dialog_message_confirm and the views the code reads from it.
 */
public final class DialogMessageConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView certain;

    @NonNull
    public final TextView dialogTitle;

    public DialogMessageConfirmBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView cancel,
            @NonNull TextView certain, @NonNull TextView dialogTitle) {
        this.rootLayout = rootLayout;
        this.cancel = cancel;
        this.certain = certain;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogMessageConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment. Without a parent, the root's layout_
        // attributes do not become layout params, so the caller's container decides the sizing.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates dialog_message_confirm detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static DialogMessageConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_message_confirm, parent, false);
        // Adding the view here, after a detached inflate, places it in parent just as an attached
        // inflate would. bind still receives the new root itself; an attached inflate would have
        // returned parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated dialog_message_confirm, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static DialogMessageConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its search, and any miss breaks out of this block. The return
        // inside is reached only when all three views exist.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.certain;
            TextView certain = ViewBindings.findChildViewById(rootView, id);
            if (certain == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            return new DialogMessageConfirmBinding((ConstraintLayout) rootView, cancel, certain, dialogTitle);
        }
        // For example, if certain is absent, id still equals R.id.certain here. The message
        // therefore names certain, even though cancel was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
