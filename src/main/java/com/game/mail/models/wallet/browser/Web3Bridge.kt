/*
 * Calls the page's window.ethereum bridge with a request id and a message. JSONObject.quote wraps
 * the message as an escaped JS string, so an embedded double quote becomes \" and cannot end the
 * literal. post runs the script on the WebView's thread.
 */
package com.game.mail.models.wallet.browser

import android.webkit.WebView
import org.json.JSONObject

fun WebView.sendError(message: String, callbackId: Long) {
    post(JsErrorRunnable(0, this, "window.ethereum.sendError($callbackId, ${JSONObject.quote(message)})"))
}

fun WebView.sendResult(message: String, callbackId: Long) {
    post(JsResultRunnable(0, this, "window.ethereum.sendResponse($callbackId, ${JSONObject.quote(message)})"))
}
