/*
 * Bundles three callbacks whose meaning depends on the owner's type. An activity result closes the
 * host activity of a NieFanTuanFragment when the result is RESULT_OK. A product details response
 * fills the productDetailsMap of a GooglePayManager and reports formatted prices. A load-more
 * gesture on a MailListFragment asks its view model to fetch more mails.
 */
package com.game.mail.googlepay

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.niefantuan.NieFanTuanFragment
import com.game.mail.utils.UiUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class GooglePayResultHandler(val owner: Any) : ActivityResultCallback<ActivityResult>, OnLoadMoreListener,
    ProductDetailsResponseListener {

    override fun onActivityResult(result: ActivityResult) {
        // Owner must be a NieFanTuanFragment here, and any other result code leaves the activity
        // open.
        val fragment: Fragment = owner as NieFanTuanFragment
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.requireActivity().finish()
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {
        val manager = owner as GooglePayManager
        val result: Pair<Int, String>
        val responseCode = billingResult.responseCode
        UiUtils.logDebug("GoogleIAPAsyncUtil:onSkuDetailsResponse:" + responseCode + "," + billingResult.debugMessage)
        if (responseCode == BillingResponseCode.OK) {
            val iterator = list.iterator()
            while (true) {
                if (iterator.hasNext()) {
                    val productDetails = iterator.next()
                    val productId = productDetails.productId
                    // Each returned product overwrites any earlier entry with the same id, so the
                    // map accumulates across queries.
                    manager.productDetailsMap[productId] = productDetails
                } else {
                    val callback = manager.productsCallback
                    if (callback != null) {
                        // The price map covers all cached products, not only this response. For
                        // example, products a and b cached earlier plus c now gives three entries,
                        // in the cache's iteration order.
                        val map = LinkedHashMap<String, String>(manager.productDetailsMap.size)
                        for ((key, value) in manager.productDetailsMap) {
                            val price = value.oneTimePurchaseOfferDetails
                            // Products without one-time offer details, such as subscriptions, get
                            // an empty price.
                            val formatted = price?.formattedPrice ?: ""
                            map[key] = formatted
                        }
                        callback.invoke(map)
                    }
                    UiUtils.logDebug("GoogleIAPAsyncUtil:onSkuDetailsResponse:" + manager.productDetailsMap)
                    break
                }
            }
            // Success carries a blank message, so the check below never posts it.
            result = Pair(0, "")
        } else {
            result = manager.buildResult(responseCode)
        }
        // Only failures whose buildResult message is non-blank reach resultLiveData, and postValue
        // lets this callback run off the main thread.
        if (result.second.isNotBlank()) {
            manager.resultLiveData.postValue(result)
        }
    }

    /**
     * Owner must be a MailListFragment here.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        (owner as MailListFragment).viewModel.fetchMails()
    }
}
