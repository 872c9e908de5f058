/*
 * Reacts to the billing client's connection events for GooglePayManager. When setup succeeds it
 * loads product details and queries existing in-app purchases, and when the service drops it
 * reconnects with itself as the listener.
 */
package com.game.mail.googlepay

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams

internal class BillingConnectionListener(private val manager: GooglePayManager) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
                manager.queryProductDetails()
                // Existing purchases are queried only while the client reports ready, and their
                // results go to GooglePayCallback with 0.
                if (manager.billingClient.isReady) {
                    val params = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                    manager.billingClient.queryPurchasesAsync(params, GooglePayCallback(manager, 0))
                }
        } else {
            manager.languageStr.iAPUnknown
        }
    }

    override fun onBillingServiceDisconnected() {
        // This listener is reused, so every reconnect ends in the same setup handling.
        manager.billingClient.startConnection(this)
    }
}
