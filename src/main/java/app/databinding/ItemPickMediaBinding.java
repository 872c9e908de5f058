/*
 * Both inflate paths end in bind, which resolves checkBox, ivCamera and ivImageSelectImage under
 * the item_pick_media root in that order and keeps them, with the root, in final fields. Each is
 * required, and each must have the declared class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the ConstraintLayout root of item_pick_media and the views the code reads from it.
 */
public final class ItemPickMediaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView ivCamera;

    @NonNull
    public final ImageView ivImageSelectImage;

    public ItemPickMediaBinding(@NonNull ConstraintLayout rootLayout, @NonNull CheckBox checkBox,
            @NonNull ImageView ivCamera, @NonNull ImageView ivImageSelectImage) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.ivCamera = ivCamera;
        this.ivImageSelectImage = ivImageSelectImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemPickMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout attributes yield no LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_pick_media detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemPickMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the row root since attachToRoot is false; parent only picks the LayoutParams
        // type.
        View root = inflater.inflate(R.layout.item_pick_media, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_pick_media, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemPickMediaBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id on that view, e.g. R.id.ivCamera when checkBox
        // exists but ivCamera does not; ivImageSelectImage is then skipped.
        missingId: {
            id = R.id.checkBox;
            // A view with this id that is not a CheckBox throws ClassCastException on assignment,
            // before any null check.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.ivCamera;
            ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivCamera == null) {
                break missingId;
            }

            id = R.id.ivImageSelectImage;
            ImageView ivImageSelectImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImageSelectImage == null) {
                break missingId;
            }

            // The root is cast only after all three lookups; any other root class throws
            // ClassCastException.
            return new ItemPickMediaBinding((ConstraintLayout) rootView, checkBox, ivCamera, ivImageSelectImage);
        }
        // getResourceName renders id as package:id/name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
