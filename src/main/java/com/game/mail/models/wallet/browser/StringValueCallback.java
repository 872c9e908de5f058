package com.game.mail.models.wallet.browser;

import android.webkit.ValueCallback;

/**
 * Raw type; a value that is not a String fails the cast.
 */
public final class StringValueCallback implements ValueCallback {

    // The received value is not used
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object str) {
        String value = (String) str;
    }
}
