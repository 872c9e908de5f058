/*
 * Binds frame_video, a FrameLayout root with one VideoView named vv. inflate inflates the layout
 * and calls bind. bind finds vv beneath the root and builds the binding, or throws
 * NullPointerException naming vv if it is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import com.game.mail.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;

public final class FrameVideoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final VideoView vv;

    public FrameVideoBinding(@NonNull FrameLayout rootLayout, @NonNull VideoView vv) {
        this.rootLayout = rootLayout;
        this.vv = vv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FrameVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root is returned detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates frame_video detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static FrameVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the root's layout params here; the false keeps LayoutInflater from
        // attaching it.
        View root = inflater.inflate(R.layout.frame_video, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated frame_video, or throws NullPointerException naming the first one
     * not found.
     */
    @NonNull
    public static FrameVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.vv;
            VideoView vv = ViewBindings.findChildViewById(rootView, id);
            if (vv == null) {
                break missingId;
            }

            // Throws ClassCastException if frame_video's root is not a FrameLayout.
            return new FrameVideoBinding((FrameLayout) rootView, vv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
