/*
 * Handles the Play Billing result of consuming one purchase for GooglePayManager. On success it
 * calls the manager's payCallback with the order id, the purchase token and the first product id.
 * On failure it calls orderCallback with an error pair from buildResult plus the same three
 * values.
 */
package com.game.mail.googlepay

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.game.mail.utils.UiUtils
import org.json.JSONObject

class ConsumePurchaseListener(val owner: GooglePayManager, val purchase: Purchase) : ConsumeResponseListener {

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        val responseCode = billingResult.responseCode
        UiUtils.logDebug("GoogleIAPAsyncUtil:consumeAsync:" + responseCode + "," + billingResult.debugMessage)
        // The order id comes from the purchase's raw JSON. An absent or empty orderId is passed on
        // as null in both branches.
        val json = JSONObject(purchase.originalJson)
        if (responseCode == BillingResponseCode.OK) {
            if (owner.payCallback != null) {
                val orderId = json.optString("orderId")
                // The product id is the first entry of purchase.products, or an empty string when
                // that list is empty.
                owner.payCallback?.invoke(
                    if (orderId.isNullOrEmpty()) null else orderId,
                    purchaseToken,
                    purchase.products.getOrElse(0) { "" })
            }
        } else if (owner.orderCallback != null) {
            // A failed consume with no orderCallback set is only logged.
            val errorResult = owner.buildResult(responseCode)
            val orderId = json.optString("orderId")
            owner.orderCallback?.invoke(
                errorResult,
                if (orderId.isNullOrEmpty()) null else orderId,
                purchaseToken,
                purchase.products.getOrElse(0) { "" })
        }
    }
}
