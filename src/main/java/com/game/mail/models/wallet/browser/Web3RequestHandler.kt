/*
 * Handles one JSON message posted by a web page's injected Ethereum provider and answers that page
 * through the fragment's web view. invoke reads the id and name, maps the name to a case code and
 * branches: transactions go through the password dialog, message signing through the bottom-sheet
 * confirmation built by showSignDialog, account and chain requests are answered with scripts, and
 * ecRecover is computed locally. Every reply carries the request id so the page can match it. The
 * fragment's initialized flag is shared with the signing callbacks and keeps a second signature
 * dialog from opening while one is pending.
 */
package com.game.mail.models.wallet.browser

import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.models.mail.detail.DetailDialogClickListener
import com.game.mail.models.wallet.util.WalletUtil
import com.game.mail.utils.UiUtils
import org.json.JSONObject
import org.web3j.crypto.ECDSASignature
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import logging.ErrorLogger
import java.math.BigInteger

class Web3RequestHandler(
  private val fragment: Web3BrowserFragment,
  private val json: String,
  private val address: String,
  private val ecKeyPair: ECKeyPair?
) : Function0<Unit> {

  override fun invoke() {
    // When the fragment has no context or is detached, the message is dropped without any reply.
    if (fragment.context != null && !fragment.isDetached) {
      UiUtils.logDebug("web3 postMessage:$json")

      // The id and name fields are required: getLong and getString throw JSONException when either
      // is missing, before any branch can send an error back.
      val jsonObject = JSONObject(json)
      val long = jsonObject.getLong("id")
      val requestId = long
      val methodName = jsonObject.getString("name")
      // Each supported method name gets a case code; watchAsset (7) and unknown names (10) have no
      // branch in the when below, so they get no reply.
      val value = when (methodName) {
        "ecRecover" -> 5
        "requestAccounts" -> 6
        "addEthereumChain" -> 8
        "switchEthereumChain" -> 9
        "signTransaction" -> 1
        "watchAsset" -> 7
        "signMessage" -> 3
        "signPersonalMessage" -> 2
        "signTypedMessage" -> 4
        else -> 10
      }
      when (value) {
        1 -> {
          // signTransaction: every field of object except value must be present as a string,
          // otherwise getString throws.
          val obj = jsonObject.getJSONObject("object")
          val data = obj.getString("data")
          val from = obj.getString("from")
          val gas = obj.getString("gas")
          val gasPrice = obj.getString("gasPrice")
          val to = obj.getString("to")
          // value is an optional hex quantity; Numeric.toBigInt accepts it with or without 0x, so
          // "0x10" gives 16, and a missing value becomes zero.
          val value = if (obj.has("value")) {
            Numeric.toBigInt(obj.getString("value"))
          } else {
            BigInteger.ZERO
          }
          // The password dialog receives the confirmation callback, which sends the transaction
          // and reports the outcome under the same requestId.
          val webView = fragment.showPasswordDialog(
              null,
              TransactionSendCallback(
                  fragment,
                  data,
                  from,
                  gas,
                  gasPrice,
                  to,
                  value,
                  requestId
              )
          )
          // When a dialog is returned, its cancel event is handed to CancelErrorListener with this
          // requestId.
          if (webView != null) {
            webView.setOnCancelListener(CancelErrorListener(fragment, requestId))
            return
          }
        }

        2 -> {
          // signPersonalMessage: the hex payload is parsed before the key check, and signing later
          // goes through SignConfirmCallback, which signs with the prefix flag set.
          val hexData = fragment.parseHexData(jsonObject)
          val key = ecKeyPair
          // Unlike the other signing cases, a missing key only shows a toast; no error is sent to
          // the page for this request.
          if (key == null) {
            UiUtils.showToast(AppState.language.walletCustomErrorTIpStr)
          } else if (!fragment.initialized) {
            // Only one signature dialog is shown at a time
            fragment.initialized = true
            // SignConfirmCallback clears initialized again on either answer, which lets the next
            // signing request open its dialog.
            val continuation = SignConfirmCallback(requestId, fragment, key, hexData)
            showSignDialog(requestId, continuation)
          }
        }

        6 -> {
          // requestAccounts: the address is pushed into the page's provider first and then
          // returned as a one-element array; for address 0xab and id 7 the second script is
          // window.ethereum.sendResponse(7, ["0xab"]).
          if (address.isNotEmpty()) {
            val cmd1 = "window.ethereum.setAddress(\"$address\");"
            val cmd2 = "window.ethereum.sendResponse($requestId, [\"$address\"])"
            fragment.webView.evaluateJavascript(cmd1, null)
            fragment.webView.evaluateJavascript(cmd2, null)
          } else {
            // An empty address is answered with the generic failure text.
            fragment.webView.sendError(AppState.language.operatingFailStr, requestId)
          }
        }

        3 -> {
          // signMessage: same guard as signPersonalMessage, but a missing key is reported to the
          // page, and the inline continuation signs with the prefix flag off.
          val key = ecKeyPair
          if (key == null) {
            fragment.webView.sendError(
                AppState.language.walletCustomErrorTIpStr, requestId)
          } else if (!fragment.initialized) {
            fragment.initialized = true
            val byteData = fragment.parseHexData(jsonObject)
            showSignDialog(requestId) { confirmation: Boolean ->
              fragment.initialized = false
              val webView2 = fragment.webView
              if (confirmation) {
                val signData = fragment.signMessageHex(byteData, false, key)
                webView2.sendResult(signData, requestId)
              } else {
                webView2.sendError(AppState.language.cancelStr, requestId)
              }
            }
          }
        }

        4 -> {
          // signTypedMessage follows the same path as signMessage: the parsed bytes are signed
          // with the prefix flag off, with no separate typed-data handling in this branch.
          val key = ecKeyPair
          if (key == null) {
            fragment.webView.sendError(
                AppState.language.walletCustomErrorTIpStr, requestId)
          } else if (!fragment.initialized) {
            fragment.initialized = true
            val byteData = fragment.parseHexData(jsonObject)
            showSignDialog(requestId) { confirmation: Boolean ->
              fragment.initialized = false
              val webView3 = fragment.webView
              if (confirmation) {
                val signData = fragment.signMessageHex(byteData, false, key)
                webView3.sendResult(signData, requestId)
              } else {
                webView3.sendError(AppState.language.cancelStr, requestId)
              }
            }
          }
        }

        8, 9 -> {
          try {
            // addEthereumChain and switchEthereumChain share one path: both rebuild the provider
            // script for the given chainId and rpcUrls and run it in the page.
            val subJson = jsonObject.getJSONObject("object")
            val chainId = subJson.getString("chainId")
            val chainName = subJson.getString("chainName")
            val rpcUrls = subJson.getString("rpcUrls")
            val switchScript = fragment.buildProviderScript(chainId, rpcUrls)
            val callback = ResponseValueCallback(fragment, chainName, requestId)
            // ResponseValueCallback receives the script's result together with chainName and
            // requestId, so the reply is produced only after the script finishes.
            fragment.webView.evaluateJavascript(switchScript, callback)
          } catch (e: Exception) {
            // A missing field or a failure while building the script is logged and turned into a
            // generic failure reply instead of leaving invoke.
            ErrorLogger.instance.log(e)
            fragment.webView.sendError(AppState.language.operatingFailStr, requestId)
          }
        }

        5 -> {
          try {
            // ecRecover: the message is hashed as a personal message and the signature is split as
            // r = bytes 0 to 31, s = bytes 32 to 63, v = byte 64, so it needs at least 65 bytes; a
            // shorter one throws into the catch below.
            val brandJson = jsonObject.getJSONObject("object")
            val message = brandJson.getString("message")
            val signature = brandJson.getString("signature")
            val msgHash = WalletUtil.WalletHelper.hashPersonalMessage(message.toByteArray())
            val sigBytes = Numeric.hexStringToByteArray(signature)
            val v = sigBytes[64]
            // Recovery ids of 0/1 are shifted to 27/28
            if (v < 27) {
              sigBytes[64] = (v + 27).toByte()
            }
            val sigData = Sign.SignatureData(
                sigBytes[64], sigBytes.copyOfRange(0, 32),
                sigBytes.copyOfRange(32, 64)
            )
            var signer = ""
            // Only the recovery id equal to v - 27 is tried, so v = 27 tests i = 0 and v = 28
            // tests i = 1; a v outside 27 to 30 matches no i and leaves signer empty.
            for (i in 0..3) {
              if (i != sigBytes[64] - 27) continue
              val publicKey = Sign.recoverFromSignature(
                  i, ECDSASignature(
                  BigInteger(1, sigData.r),
                  BigInteger(1, sigData.s)
              ), msgHash
              )
              if (publicKey != null) {
                val address = Keys.getAddress(publicKey)
                signer = address
                break
              }
            }
            // An empty signer, from an out-of-range v or a failed key recovery, becomes a failure
            // reply.
            if (signer.isNotEmpty()) {
              fragment.webView.sendResult(signer, requestId)
            } else {
              fragment.webView.sendError(
                  AppState.language.operatingFailStr, requestId)
            }
          } catch (e: Exception) {
            ErrorLogger.instance.log(e)
            fragment.webView.sendError(AppState.language.operatingFailStr, requestId)
          }
        }
      }
    }
  }

  /**
   * Builds and shows the bottom-sheet confirmation for a signing request; continuation is handed
   * to the authorize button's listener and to the cancel listener. Nothing is shown when the
   * fragment has lost its context or is detached.
   */
  private fun showSignDialog(requestId: Long, continuation: Function1<Boolean, Unit>) {
    val id = requestId.toString()
    val context = fragment.context
    if (context != null && !fragment.isDetached) {
      val alertDialog = AlertDialog.Builder(context)
          .setView(R.layout.decentralized_authorization_layout)
          .create()
      val window = alertDialog.window
      val attributes = window?.attributes
      // -1 and -2 are the LayoutParams values MATCH_PARENT and WRAP_CONTENT, giving a full-width
      // dialog as tall as its content, pinned to the bottom.
      attributes?.width = -1
      attributes?.height = -2
      attributes?.gravity = Gravity.BOTTOM
      window?.setWindowAnimations(R.style.dialogWindowAnim)
      window?.setBackgroundDrawableResource(R.drawable.bottom_dialog_layout)
      window?.decorView?.setPadding(0, 0, 0, 0)
      window?.setAttributes(attributes)
      // The layout's views are looked up only after show(), once the dialog has installed its
      // content view; before that findViewById would find nothing.
      alertDialog.show()
      val walletSignatureAuthorizationStr =
        alertDialog.findViewById<TextView>(R.id.tv_title)
      walletSignatureAuthorizationStr?.text = AppState.language.walletSignatureAuthorizationStr
      // The wallet shown is whatever currentWallet holds at this moment; if it is empty, the
      // address and name views are given null text.
      val value2 = fragment.viewModel.currentWallet
      val walletEntity = value2.value?.walletEntity
      val paymentWalletStr = alertDialog.findViewById<TextView>(R.id.first_title)
      paymentWalletStr?.text = AppState.language.paymentWalletStr
      val payeeAddress = alertDialog.findViewById<TextView>(R.id.payee_address)
      payeeAddress?.text = walletEntity?.address
      val payeeName = alertDialog.findViewById<TextView>(R.id.payee_name)
      payeeName?.text = walletEntity?.name
      val signInfoStr = alertDialog.findViewById<TextView>(R.id.sec_title)
      signInfoStr?.text = AppState.language.signInfoStr
      val paymentHash = alertDialog.findViewById<TextView>(R.id.tv_hash)
      paymentHash?.text = id
      val walletAuthorizationStr = alertDialog.findViewById<TextView>(R.id.tv_pay)
      walletAuthorizationStr?.apply {
        text = AppState.language.walletAuthorizationStr
        // Tapping the authorize text passes the fragment, the dialog and continuation to
        // DetailDialogClickListener.
        setOnClickListener(
            DetailDialogClickListener(fragment, alertDialog, continuation, 1))
      }

      // Cancelling hands continuation to CancelCallbackListener, and every dismissal, whether by
      // cancel or by confirm, goes to FragmentDismissListener.
      alertDialog.setOnCancelListener(CancelCallbackListener(continuation))
      alertDialog.setOnDismissListener(FragmentDismissListener(fragment, null))
    }
  }
}
