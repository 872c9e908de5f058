/*
 * inflate builds the item_im_select_attachment row and hands it to bind, which looks up iv_image,
 * remove_icon and file_icon in that order under rootView and only then builds the binding. The
 * field names differ from those ids: imageView comes from iv_image, removeIcon from remove_icon,
 * fileIcon from file_icon.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the ConstraintLayout root of item_im_select_attachment and the views the code reads from it.
 */
public final class ItemImSelectAttachmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView removeIcon;

    @NonNull
    public final ImageView fileIcon;

    public ItemImSelectAttachmentBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
            @NonNull ImageView removeIcon, @NonNull ImageView fileIcon) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.removeIcon = removeIcon;
        this.fileIcon = fileIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemImSelectAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row root gets no LayoutParams from its XML layout
        // attributes until it is added to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_im_select_attachment detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemImSelectAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies the LayoutParams type here; addView below attaches, and throws
        // NullPointerException if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.item_im_select_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_im_select_attachment, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemImSelectAttachmentBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break skips the constructor; id then names the first of the three
        // views not found, e.g. R.id.remove_icon when iv_image exists but remove_icon does not.
        missingId: {
            id = R.id.iv_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.remove_icon;
            ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
            if (removeIcon == null) {
                break missingId;
            }

            id = R.id.file_icon;
            ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
            if (fileIcon == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the root is cast, so a
            // non-ConstraintLayout root throws ClassCastException.
            return new ItemImSelectAttachmentBinding((ConstraintLayout) rootView, imageView, removeIcon, fileIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
