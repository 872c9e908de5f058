/*
 * Receives JSON requests from page JavaScript on the WebView's bridge thread and republishes each
 * one on the main thread as a LiveData value, together with a snapshot of the current address and
 * keys.
 */
package com.game.mail.models.wallet.browser

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.web3j.crypto.ECKeyPair

/**
 * The dApp page's way into the wallet, injected as `window._tw_`: the provider script posts each
 * request as JSON, which reaches [messages] on the main thread together with the wallet's address
 * and keys at that moment.
 */
class WalletJsBridge {

    /** The current wallet's keys; null when its private key cannot be read. */
    var keyPair: ECKeyPair? = null

    /**
     * The current wallet's address; empty until a caller sets it.
     */
    var address: String = ""

    private val mainHandler = Handler(Looper.getMainLooper())

    private val _messages = MutableLiveData<Triple<String, String, ECKeyPair?>>()

    /** (request JSON, address, keys), one value per request; none is dropped. */
    val messages: LiveData<Triple<String, String, ECKeyPair?>> = _messages

    @JavascriptInterface
    fun postMessage(json: String) {
        // Address and keys are captured here, on the bridge thread, so a wallet switch before the
        // posted block runs does not change what this request carries.
        val message = Triple(json, address, keyPair)
        // LiveData.setValue must run on the main thread, so the value is posted through the
        // main-looper handler instead of being set here.
        mainHandler.post { _messages.value = message }
    }
}
