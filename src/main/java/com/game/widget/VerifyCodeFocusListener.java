/*
 * Relays focus changes of a VerifyCodeView. The view's current OnFocusChangeListener is told
 * first; then the view starts blinking when it gains focus and stops when it loses it.
 */
package com.game.widget;

import android.view.View;

public final class VerifyCodeFocusListener implements View.OnFocusChangeListener {
    public final VerifyCodeView verifyCodeView;

    public VerifyCodeFocusListener(VerifyCodeView verifyCodeView) {
        this.verifyCodeView = verifyCodeView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        VerifyCodeView codeView = this.verifyCodeView;

        // Called before the blink change, with the same view and flag this listener received.
        View.OnFocusChangeListener listener = codeView.getOnFocusChangeListener();
        if (listener != null) {
            listener.onFocusChange(view, hasFocus);
        }
        if (hasFocus) {
            codeView.startBlink();
        } else {
            codeView.stopBlink();
        }

    }
}
