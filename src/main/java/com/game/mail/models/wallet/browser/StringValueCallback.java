package com.game.mail.models.wallet.browser;

import android.webkit.ValueCallback;

/**
 * Receives the result of evaluateJavascript as a String.
 */
public final class StringValueCallback implements ValueCallback<String> {

    // The received value is not used
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String str) {
        String value = str;
    }
}
