/*
 * Gives typed access to the captcha_web layout: a ConstraintLayout root holding one
 * TencentCaptchaWebView. Both inflate overloads end in bind, which looks up the web view beneath
 * the root by R.id.captchaWebView and builds the binding. A caller that already has the inflated
 * view can call bind directly. getRoot returns the same ConstraintLayout that bind received.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import com.game.mail.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.mail.widget.TencentCaptchaWebView;

public final class CaptchaWebBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TencentCaptchaWebView captchaWebView;

    public CaptchaWebBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TencentCaptchaWebView captchaWebView) {
        this.rootLayout = rootLayout;
        this.captchaWebView = captchaWebView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CaptchaWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated with no parent layout params and
        // is left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates captcha_web detached, adds it to parent when attachToParent is true, and binds it.
     */
    @NonNull
    public static CaptchaWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is still passed so LayoutInflater builds the root's layout params for that
        // parent; the false keeps inflation itself from attaching it.
        View root = inflater.inflate(R.layout.captcha_web, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; with null this call throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated captcha_web, or throws NullPointerException naming the first one
     * not found.
     */
    @NonNull
    public static CaptchaWebBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.captchaWebView;
            TencentCaptchaWebView captchaWebView = ViewBindings.findChildViewById(rootView, id);
            if (captchaWebView == null) {
                break missingId;
            }

            return new CaptchaWebBinding((ConstraintLayout) rootView, captchaWebView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
