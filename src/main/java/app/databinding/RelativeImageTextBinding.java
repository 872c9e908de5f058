/*
 * Binds relative_image_text, a RelativeLayout root with an ImageView and a TextView. bind finds
 * the image by R.id.image and the text by R.id.text beneath the root, so the ids differ from the
 * field names imageView and textView. The first missing view is named in a NullPointerException.
 * Both inflate overloads end in bind, which is declared above them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.mail.R;

public final class RelativeImageTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public RelativeImageTextBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Usable on an already inflated relative_image_text. The root must be a RelativeLayout, or the
     * cast below throws ClassCastException.
     */
    @NonNull
    public static RelativeImageTextBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, so a missing view can be named in the error
        int id;
        missingId: {
            id = R.id.image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new RelativeImageTextBinding((RelativeLayout) rootView, imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RelativeImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root is returned detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates relative_image_text detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static RelativeImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the root's layout params; false keeps LayoutInflater from attaching
        // it.
        View root = inflater.inflate(R.layout.relative_image_text, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }
}
