/*
 * Wraps the Play Billing client for in-app products: the caller supplies product ids, and the
 * manager connects, fetches their details, launches purchase flows and consumes completed
 * purchases. BillingConnectionListener handles connection setup and calls back into
 * queryProductDetails, so ids given before the client is ready are still queried once it connects.
 * The outcomes of launching and purchasing are posted to resultLiveData as code and message pairs
 * built by buildResult. The three callback fields are set through the BillingCallbacks methods and
 * cleared by endConnection.
 */
package com.game.mail.googlepay

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.game.mail.core.LanguageStr
import com.game.mail.models.register.fragment.pay.PayAuthListener
import com.game.mail.models.register.fragment.pay.PayErrorHandler
import com.game.mail.utils.UiUtils

/** Receives the formatted price of each queried product, keyed by product id. */
typealias ProductPriceCallback = (Map<String, String>) -> Unit

class GooglePayManager(context: Context, val languageStr: LanguageStr) : BillingCallbacks {

    /**
     * Built on first access, and purchase updates from the client go to PurchaseUpdateListener,
     * which is given this manager.
     */
    val billingClient: BillingClient by lazy {
        val listener = PurchaseUpdateListener(this)
        BillingClient.newBuilder(context)
            .setListener(listener)
            .enablePendingPurchases()
            .build()
    }

    val productIds = ArrayList<String>()

    var productsCallback: ((Map<String, String>) -> Unit)? = null
    var payCallback: ((String?, String, String) -> Unit)? = null
    var orderCallback: ((Pair<Int, String>, String?, String, String) -> Unit)? = null

    /**
     * Nothing in this class adds entries, so launchBillingFlow can only launch ids that are
     * present here and otherwise reports code 4.
     */
    val productDetailsMap = LinkedHashMap<String, ProductDetails>()
    val resultLiveData = MutableLiveData<Pair<Int, String>>(Pair(0, ""))
    /**
     * One listener instance is kept so that repeated startConnection calls reuse it.
     */
    private val billingListenerLazy = lazy { BillingConnectionListener(this) }

    fun queryProductDetails() {
        // Returns quietly when there are no ids or the client is not yet ready, because the setup
        // listener calls this again after a successful connection.
        if (productIds.isEmpty() || !billingClient.isReady) return
        val productList = productIds.map { id ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType("inapp")
                .build()
        }
        val queryRequest = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        billingClient.queryProductDetailsAsync(queryRequest, GooglePayResultHandler(this))
    }

    override fun startConnection() {
        if (!billingClient.isReady) {
            try {
                billingClient.startConnection(billingListenerLazy.value)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Returns true only when the client accepted the launch, and every other outcome posts a
     * buildResult pair and returns false.
     */
    override fun launchBillingFlow(
        activity: FragmentActivity,
        productId: String,
        quantity: Int,
        orderId: String
    ): Boolean {
        // 1. 检查连接状态
        var errorCode = if (billingClient.connectionState == 0) {
            // -1: Service Disconnected
            startConnection()
            -1
        } else {
            val productDetails = productDetailsMap[productId]
            if (productDetails != null) {
                // 2. 构建商品参数
                val paramsList = ArrayList<BillingFlowParams.ProductDetailsParams>(quantity)
                // Adds one identical entry per unit, so a quantity of 3 sends the same product
                // details three times.
                for (i in 0 until quantity) {
                    paramsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder().apply {
                            setProductDetails(productDetails) // 关联商品详情
                        }.build()
                    )
                }

                // 3. 构建 BillingFlow 参数
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(paramsList)
                    .setObfuscatedAccountId(orderId) // Obfuscated Account ID
                    .build()

                // 4. 发起支付
                val result = billingClient.launchBillingFlow(activity, flowParams)
                val stat = result.responseCode
                UiUtils.logDebug("GoogleIAPAsyncUtil:launchPay:${stat},${result.debugMessage}")

                // 5. 处理启动结果
                if (stat != 0) { // 0: OK
                    resultLiveData.postValue(buildResult(stat))
                }
                return stat==0
            } else {
                4 // 4: ITEM_UNAVAILABLE (商品找不到)
            }
        }
        resultLiveData.postValue(buildResult(errorCode))
        return false
    }

    fun handlePurchase(purchase: Purchase) {
        // Purchase State: PURCHASED=1, PENDING=2
        val state = purchase.purchaseState
        // Any state other than PURCHASED, including pending, posts code 1 with the check-failure
        // text, and the purchase is not consumed.
        if (state != Purchase.PurchaseState.PURCHASED) {
            resultLiveData.postValue(Pair(1, languageStr.iap_CHECK_FAIL_STR))
            return
        }
        val token = purchase.purchaseToken

        if (token == null) throw IllegalArgumentException("Purchase token must be set")

        // 2. 消耗商品
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(token)
            .build()
        // Consumption is asynchronous, and the listener receives both this manager and the
        // purchase.
        billingClient.consumeAsync(consumeParams, ConsumePurchaseListener(this, purchase))
    }

    override fun onSkuDetails(skuList: ArrayList<String>) {
        productIds.clear()
        // Blank ids are dropped and any earlier list is replaced, so ["a", " ", "b"] leaves a and
        // b.
        productIds.addAll(skuList.filter { it.isNotBlank() })
        queryProductDetails()
    }

    override fun purchaseResult(): MutableLiveData<Pair<Int, String>> {
        return resultLiveData
    }
    override fun onPurchaseStatus(callback: PayErrorHandler) {
        orderCallback=callback
    }
    override fun onProductQuery(callback: PayAuthListener) {
        payCallback=callback
    }
    override fun onPurchaseResult(callback: ProductPriceCallback) {
        productsCallback=callback
    }
    override fun endConnection() {
        productsCallback = null
        orderCallback = null
        payCallback = null
        billingClient.endConnection()
    }

    // --- Helper ---

    fun buildResult(code: Int): Pair<Int, String> = when (code) {
        0 -> Pair(code, "")
        1 -> Pair(code, languageStr.iAPPaymentCancelled)
        -1, 2, 3, 4, 5, 6 -> {
            // 对于服务连接类问题，尝试重连并返回通用错误
            if (code == -1) startConnection()
            Pair(code, languageStr.iapServiceConnectionFailed)
        }
        -2, 7, 8 -> Pair(code, languageStr.iapInvalidOfferPrice)
        else -> Pair(code, languageStr.iAPUnknown)
    }.let { (c, msg) -> if (msg.isEmpty()) Pair(c, msg) else Pair(c, "$msg($c)") }

}
