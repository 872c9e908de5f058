/*
 * Handles back presses in the Web3 browser. It steps back through WebView history while there is
 * any, otherwise pops the fragment. After either branch it calls updateCloseButton(false).
 */
package com.game.mail.models.wallet.browser;

import androidx.activity.OnBackPressedCallback;

public final class BrowserBackCallback extends OnBackPressedCallback {
    public final Web3BrowserFragment browser;

    public BrowserBackCallback(Web3BrowserFragment browser) {
        // Passing true enables the callback when it is created.
        super(true);
        this.browser = browser;
    }

    @Override
    public final void handleOnBackPressed() {
        Web3BrowserFragment web3BrowserFragment = this.browser;
        if (web3BrowserFragment.getWebView().canGoBack()) {
            web3BrowserFragment.getWebView().goBack();
        } else {
            web3BrowserFragment.popFragment();
        }
        web3BrowserFragment.updateCloseButton(false);
    }
}
