/*
 * Swallows WebView page-load progress reports, since onProgressChanged is overridden with an empty
 * body.
 */
package com.game.mail.models.miniprogram;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressIgnoringChromeClient extends WebChromeClient {

    @Override
    public final void onProgressChanged(WebView v, int newProgress) {
    }
}
