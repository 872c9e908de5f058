/*
 * Exposes dialog_wallet_list as typed fields: two RecyclerViews, two text views and a plain View
 * under a ConstraintLayout root. inflate produces the tree, and bind resolves the five ids in
 * order, rv_chain first and walletListView last, failing on the first absent one. Several fields
 * are named differently from the layout ids they are bound from. Code that reads this binding and
 * code that searches the layout by id therefore use different names for the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the ConstraintLayout root of dialog_wallet_list and the views the code reads from it.
 */
public final class DialogWalletListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView chainRecyclerView;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final TextView iAdd;

    @NonNull
    public final View iClose;

    @NonNull
    public final RecyclerView walletRecyclerView;

    public DialogWalletListBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView chainRecyclerView,
            @NonNull TextView dialogTitle, @NonNull TextView iAdd, @NonNull View iClose,
            @NonNull RecyclerView walletRecyclerView) {
        this.rootLayout = rootLayout;
        this.chainRecyclerView = chainRecyclerView;
        this.dialogTitle = dialogTitle;
        this.iAdd = iAdd;
        this.iClose = iClose;
        this.walletRecyclerView = walletRecyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogWalletListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and returns the binding of an unattached root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates dialog_wallet_list detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static DialogWalletListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation here. Adding to it is a separate
        // step, so the value passed to bind is always the layout's root.
        View root = inflater.inflate(R.layout.dialog_wallet_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated dialog_wallet_list, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static DialogWalletListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each field is filled from the id named at its lookup. A missing view produces a
            // message with the layout id, such as rv_chain, not the field name chainRecyclerView.
            id = R.id.rv_chain;
            RecyclerView chainRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chainRecyclerView == null) {
                break missingId;
            }

            id = R.id.walletTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.iAdd;
            TextView iAdd = ViewBindings.findChildViewById(rootView, id);
            if (iAdd == null) {
                break missingId;
            }

            id = R.id.iClose;
            View iClose = ViewBindings.findChildViewById(rootView, id);
            if (iClose == null) {
                break missingId;
            }

            id = R.id.walletListView;
            RecyclerView walletRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (walletRecyclerView == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null. The two RecyclerViews are
            // handed over as found, with no adapter or layout manager set here.
            return new DialogWalletListBinding((ConstraintLayout) rootView, chainRecyclerView, dialogTitle, iAdd,
                    iClose, walletRecyclerView);
        }
        // id is the last one assigned before the break; for example, a missing walletListView
        // leaves R.id.walletListView here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
