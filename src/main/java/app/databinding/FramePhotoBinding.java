/*
 * Binds frame_photo, a FrameLayout root with a PhotoView and a TextView. inflate builds the tree
 * and calls bind. bind finds tvDownload first and photoView second beneath the root, then passes
 * them to the constructor as photoView, tvDownload. The two types differ, so a swapped call would
 * not compile. A missing view raises NullPointerException with its resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.game.mail.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;

import uk.co.senab.photoview.PhotoView;

public final class FramePhotoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final PhotoView photoView;

    /**
     * photoView comes before tvDownload here, the reverse of the field order.
     */
    public FramePhotoBinding(@NonNull FrameLayout rootLayout, @NonNull PhotoView photoView,
            @NonNull TextView tvDownload) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.tvDownload = tvDownload;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FramePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root stays detached with no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates frame_photo detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static FramePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_photo, parent, false);
        if (attachToParent) {
            // The root is attached before bind runs, so if a lookup fails it is already inside
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated frame_photo, or throws NullPointerException naming the first one
     * not found.
     */
    @NonNull
    public static FramePhotoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvDownload;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.photoView;
            // The lookup result is typed as PhotoView by the assignment, so a view with this id of
            // another type throws ClassCastException.
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            return new FramePhotoBinding((FrameLayout) rootView, photoView, tvDownload);
        }
        // Example: if only photoView is missing, tvDownload was found, id holds R.id.photoView,
        // and the message names photoView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
