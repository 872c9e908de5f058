package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.mail.widget.TencentCaptchaWebView;

/**
 * Holds the ConstraintLayout root and the captcha web view.
 */
public final class CaptchaWebBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TencentCaptchaWebView captchaWebView;

    /**
     * Both views must already be found; this class has no lookup of its own.
     */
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
}
