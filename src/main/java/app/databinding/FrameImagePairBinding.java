/*
 * Binds frame_image_pair, a FrameLayout root with ivPlayer, tvDownload and rightImage. inflate
 * creates the views and calls bind. bind finds them in the order ivPlayer, tvDownload, rightImage
 * and throws NullPointerException naming the first one missing. It then calls the constructor with
 * ivPlayer, rightImage, tvDownload, the order that constructor takes.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.game.mail.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;

public final class FrameImagePairBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView ivPlayer;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final ImageView rightImage;

    /**
     * The order is ivPlayer, rightImage, tvDownload, which is not the field order. The two
     * ImageViews can be swapped without a compile error.
     */
    public FrameImagePairBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView ivPlayer,
            @NonNull ImageView rightImage, @NonNull TextView tvDownload) {
        this.rootLayout = rootLayout;
        this.ivPlayer = ivPlayer;
        this.rightImage = rightImage;
        this.tvDownload = tvDownload;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FrameImagePairBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates frame_image_pair detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static FrameImagePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is given to LayoutInflater only for layout params; false stops it from attaching
        // the root during inflation.
        View root = inflater.inflate(R.layout.frame_image_pair, parent, false);
        if (attachToParent) {
            // Runs before bind, so a missing view still leaves the new root inside parent. A null
            // parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated frame_image_pair, or throws NullPointerException naming the first one
     * not found.
     */
    @NonNull
    public static FrameImagePairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivPlayer;
            ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayer == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.rightImage;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            // The FrameLayout cast throws ClassCastException if the layout root is another type.
            return new FrameImagePairBinding((FrameLayout) rootView, ivPlayer, rightImage, tvDownload);
        }
        // Example: if rightImage is absent, the first two lookups pass, id holds R.id.rightImage,
        // and the message names rightImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
