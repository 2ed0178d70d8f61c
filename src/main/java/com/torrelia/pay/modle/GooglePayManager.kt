/*
 * Wraps a Play Billing client to load product details, launch a purchase flow for one server
 * order, and settle the purchase that comes back. startConnectionThen must succeed first: it sets
 * isConnected, empties the cached ProductDetails and then runs the caller's callback, and
 * queryProducts does nothing until then. Query responses fill the cache and go to the
 * QueryListener as GooglePlayInfo rows; startGooglePay picks a cached detail, launches the flow
 * and records the order number and product key in companion fields. The client's purchase listener
 * leads to onPurchasesUpdated, which logs analytics, acknowledges or consumes each purchase on an
 * IO coroutine and reports to the PayListener on the main thread, while the companion flag paying
 * blocks a second flow until an update arrives or the launch fails.
 */
package com.torrelia.pay.modle

import android.app.Activity
import android.content.Context
import callback.PayListener
import callback.QueryListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.hm.base.AdAnalysisManager
import com.hm.base.BaseApplication
import com.torrelia.framwork.manager.AnalysisTracker
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.pay.R
import app.packages.CurrencySymbolsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.regex.Pattern

class GooglePayManager(context: Context, listener: PayListener) {
    private val logTag = "GooglePayManage"

    /**
     * Reconnect attempts left across all disconnects of this manager; it is decremented on each
     * retry and is not reset anywhere in this class.
     */
    private var retryCount = 3 // 初始化重连次数为3次

    /**
     * Becomes true only when setup returns OK and false on disconnect; while false, queryProducts
     * returns without querying.
     */
    private var isConnected = false
    private var queryListener: QueryListener? = null
    fun setQueryListener(listener: QueryListener) {
        this.queryListener = listener
    }

    private var payListener: PayListener? = null

    /**
     * Built once per manager, so every purchase update, whatever its response code, goes to
     * onPurchasesUpdated. Pending purchases are enabled on the client.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener { billingResult, purchases ->
            onPurchasesUpdated(
                billingResult, purchases
            )
        }.enablePendingPurchases()
        .build()

    /**
     * Each query response appends to this cache, and each successful connection clears it.
     * Repeated queries without reconnecting can therefore hold several entries with the same id.
     */
    private var productDetails: MutableList<ProductDetails>? = ArrayList()

    init {
        this.payListener = listener
    }

    /**
     * Every id in the list gets the same product type, so in-app and subscription ids need
     * separate calls. The result arrives asynchronously in onProductDetailsResponse.
     */
    fun queryProducts(productType: String, productIdList: List<String>) {
        if (!isConnected) return
        val products =
            ArrayList<QueryProductDetailsParams.Product>()
        for (id in productIdList) {
            ZJLog.writeLogToFile("GooglePayManage", "productType = " + productType + " productId = " + id)
            products.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(productType)
                    .build()
            )
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()
        billingClient.queryProductDetailsAsync(
            queryProductDetailsParams
        ) { billingResult, productDetailsList ->
            onProductDetailsResponse(
                billingResult, productDetailsList
            )
        }
    }

    /**
     * Returns the first cached entry with a matching id, whereas startGooglePay takes the last.
     * With duplicates in the cache, the two can return different entries.
     */
    fun findProductByGoogleKey(googleKey: String): ProductDetails? {
        productDetails?.forEach { detail ->
            if (detail.productId == googleKey) return detail
        }
        return null
    }

    /**
     * On OK, marks the manager connected, clears the cache and then runs onSuccess inside the
     * client's setup callback. Any other setup code reports a null list to the query listener, and
     * onSuccess does not run.
     */
    fun startConnectionThen(onSuccess: Runnable) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    isConnected = true
                    productDetails?.clear()
                    onSuccess.run()
                } else
                    queryListener?.onQueryResult(null)
            }

            // Retries with the same onSuccess while attempts remain. isConnected is set false
            // after the retry is issued and turns true again only when that retry's setup returns
            // OK.
            override fun onBillingServiceDisconnected() {
                if (retryCount > 0) {
                    retryCount--
                    startConnectionThen(onSuccess)// 尝试重新连接Google Play服务
                }
                isConnected = false
            }
        })
    }

    /**
     * Refuses to start while paying is set, showing a toast instead. The cast requires an Activity
     * and throws ClassCastException for any other Context.
     */
    fun startGooglePay(context: Context, curOrderNo: String, Google_key: String) {
        if (paying) {
            KdToast.showToastCenter(context,
                BaseApplication.getInstance().getString(R.string.cloud_paypal_paying));
            return;
        }
        // The order fields are cleared before the launch, so a failed or skipped launch leaves
        // them empty. onPurchasesUpdated skips every purchase while currentOrderNo is empty.
        currentOrderNo = ""
        currentGoogleKey = ""
        val activity = context as Activity
        // 有多个相同商品ID时取最后一个
        val productDetails = this.productDetails?.lastOrNull { it.productId == Google_key }
        // When no cached detail matches the key, onError(-1, ...) is reported and paying stays
        // false.
        if (productDetails != null) {
            paying = true;
            val productDetailsParamsList =
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .apply {
                            if (productDetails.productType == BillingClient.ProductType.SUBS) {// 该商品为订阅商品
                                // A subscription uses the token of its first offer. If there are
                                // no offer details, an empty token is passed.
                                val offerToken = productDetails.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
                                // offerToken 标识选定的优惠
                                setOfferToken(offerToken)
                            }
                        }
                        .build()
                )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // Records an analytics event with the user id, the server order number and the product
            // key before the flow starts.
            val map = HashMap<String, String>()
            val currUserId = ZJViewerSdk.getInstance().userInstance.userId
            map.put("user_id", currUserId)
            map.put("HMOrderId", curOrderNo)
            map.put("GoogleKey", Google_key)
            AnalysisTracker.trackEventWithParams("start_google_pay", map);

            // OK here only means the purchase UI was launched; the purchase outcome comes later
            // through onPurchasesUpdated. Any other code clears paying right away, so the user can
            // try again.
            val biliResult: BillingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
            if (biliResult.responseCode == BillingClient.BillingResponseCode.OK) {
                currentOrderNo = curOrderNo
                currentGoogleKey = Google_key
                ZJLog.i(logTag, "startGooglePay biliResult == OK curOrderNo = $currentOrderNo currGoogleKey = $currentGoogleKey")
            } else paying = false;
            ZJLog.d("GooglePayManage", "billingResult = $biliResult")
        } else payListener?.onError(-1, "can not query product detail")
    }

    /**
     * 关闭与Google Play服务的连接。
     *
     *
     * 在完成支付操作后或不再需要进行支付操作时，调用此方法来释放资源。
     */
    fun endConnection() {
        // Ends the connection only when the client reports ready.
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    /**
     * These fields live in the companion, so every GooglePayManager instance shares the same
     * order, key and paying state.
     */
    companion object {
        /**
         *  the current order number
         */
        var currentOrderNo = ""

        /**
         * the current google key. skuId
         */
        var currentGoogleKey = ""

        /**
         * record the paying status. true is paying.otherwise
         */
        var paying = false

        /**
         * flagOn and flagOff are the status values written into the analytics maps.
         */
        @JvmStatic
        val flagOn = "1" //成功
        @JvmStatic
        val flagOff = "0"// 失败

        /** PayInfoBean.subscription of a one-time product. */
        @JvmStatic
        fun getInAppType() = "0"

        /** PayInfoBean.subscription of a subscription. */
        @JvmStatic
        fun getSubsType() = "1"
    }

    /**
     * Appends the returned details to the cache whatever the response code, then maps each one to
     * a GooglePlayInfo. A subscription's price is overwritten by every pricing phase of every
     * offer in turn, so the last phase of the last offer wins. For example, offers [trial 0.00,
     * 4.99] and [1.99, 3.99] yield 3.99.
     */
    private fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {

        productDetails?.addAll(productDetailsList)
        val productList = ArrayList<GooglePlayInfo>()


        ZJLog.writeLogToFile(
            "GooglePayManage",
            "size = " + productDetailsList.size + "   billingResult = message:" + billingResult.debugMessage + ",responseCode=" + billingResult.responseCode
        )

        for (gDetails in productDetailsList) {

            val oneTimeInfo = gDetails.oneTimePurchaseOfferDetails
            var formattedPrice = oneTimeInfo?.formattedPrice
            var originPrice = oneTimeInfo?.priceAmountMicros
            var priceCurrencyCode = oneTimeInfo?.priceCurrencyCode


            ZJLog.writeLogToFile(
                "GooglePayManage",
                "//11110000priceCurrencyCode = " + (if (priceCurrencyCode == null) "" else priceCurrencyCode) + "  formattedPrice:" + formattedPrice + "," + "//originPrice:" + originPrice
            )

            val googleKey = gDetails.productId

            // 订阅商品使用定价阶段中的价格
            if (gDetails.productType == BillingClient.ProductType.SUBS) {
                val offerDetailsList = gDetails.subscriptionOfferDetails
                if (offerDetailsList != null) {
                    for (h: ProductDetails.SubscriptionOfferDetails in offerDetailsList) {
                        val pricingInfo: ProductDetails.PricingPhases = h.pricingPhases
                        for (i: ProductDetails.PricingPhase in pricingInfo.pricingPhaseList) {
                            formattedPrice = i.formattedPrice
                            priceCurrencyCode = i.priceCurrencyCode
                            originPrice = i.priceAmountMicros

                        }

                    }
                }
            }

            ZJLog.writeLogToFile(
                "GooglePayManage",
                "priceCurrencyCode = " + (if (priceCurrencyCode == null) "" else priceCurrencyCode) + "  formattedPrice:" + formattedPrice + "," + "//originPrice:" + originPrice
            )
            val product = GooglePlayInfo()
            product.google_key = googleKey
            product.currency_symbol = CurrencySymbolsHelper.getCurrencySymbol(priceCurrencyCode)
            // originPrice is in micros, that is millionths of the currency unit, so 4.99 arrives
            // as 4990000. For a subscription with no offers, it keeps the one-time value, which
            // may be null.
            product.price = CurrencySymbolsHelper.formatPrice(originPrice)
            productList.add(product)
        }

        // Called once per response, including failed ones, where the list may be empty.
        queryListener?.onQueryResult(productList as MutableList<GooglePlayInfo?>?)

    }

    /**
     * Every update first sends analytics event 500 with OptID 502, carrying the pay status, the
     * current order, the joined Play order ids and the key. Only OK with a non-null list settles
     * purchases. Cancel, already-owned and other codes go straight to the listener.
     */
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        ZJLog.d("GooglePayManage", "onPurchasesUpdated: $responseCode $debugMessage currOrderNo = $currentOrderNo currGoogleKey = $currentGoogleKey")

        // 添加google pay 回调状态日志
        val map: MutableMap<String, String> = HashMap()
        map.put("PayStatus",
            if (responseCode == BillingClient.BillingResponseCode.OK) flagOn else flagOff
        )
        map.put("OrderID", currentOrderNo)
        map.put(
            "ThirdOrderID", joinOrderIds(purchases)
        )
        map.put("GoogleKey", currentGoogleKey)
        map.put("OptID", "502") //回调结果
        AdAnalysisManager.setEventWithParams(500, map)


        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // This early return skips the paying reset at the end of the method, so paying remains
            // true.
            if (purchases == null) return
            // 处理购买成功的逻辑
            CoroutineScope(Dispatchers.IO).launch {

                for (purchase: Purchase in purchases) {

                    // 没有进行中的订单时不处理该购买
                    if (currentOrderNo.isEmpty()) {
                        continue;
                    }
                    // Auto-renewing purchases are acknowledged and all others are consumed. Either
                    // path yields true only when Play returns OK.
                    val googleHandle = if (purchase.isAutoRenewing) handleAcknowledgePurchase(purchase) else handlePurchase(
                        purchase
                    )

                    ZJLog.i("GooglePayManage", "onPurchasesUpdated: 支付成功 currPurchase = $purchase googleHandle = $googleHandle")

                    // 添加google pay 消耗结果
                    var googleKey = purchase.products.get(0) ?: ""
                    // The per-purchase consumption event, OptID 503, carries the purchase's own
                    // Play order id rather than the joined list.
                    val map: MutableMap<String, String> = HashMap()
                    map.put(
                        "ConsumptionStatus", if (googleHandle) flagOn else flagOff
                    )
                    map.put("OrderID", currentOrderNo)
                    map.put("ThirdOrderID", purchase.orderId ?: "")
                    map.put("OptID", "503") //消耗结果
                    AdAnalysisManager.setEventWithParams(500, map)

                    //添加google pay 扣款结果
                    launch(Dispatchers.Main) {
                        if (googleHandle) {
                            ZJLog.i(
                                "GooglePayManage",
                                "onPurchasesUpdated: 支付成功 currOrderNo = $currentOrderNo currGoogleKey = $currentGoogleKey purchase.googleKey = $googleKey"
                            )
                            payListener?.onSuccess(purchase, currentOrderNo, googleKey)
                        } else {
                            ZJLog.i(
                                "GooglePayManage",
                                "onPurchasesUpdated: 订单为null，支付失败 currOrderNo = $currentOrderNo currGoogleKey = $currentGoogleKey"
                            )
                            // The code passed here is the update's own code, which is OK on this
                            // path, even though the purchase was not settled.
                            payListener?.onFail(billingResult.responseCode)
                        }
                    }

                }
            }

        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            ZJLog.i("GooglePayManage", "onPurchasesUpdated: User canceled the purchase")
            // 处理用户取消购买的逻辑
            payListener?.onCancel()
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            ZJLog.i("GooglePayManage", "onPurchasesUpdated: The user already owns this item")
            // 处理用户已经拥有该商品的逻辑
            payListener?.onFail(billingResult.responseCode)
        } else {
            // 处理其他购买更新响应码的逻辑
            payListener?.onFail(billingResult.responseCode)
            // For any code other than OK, USER_CANCELED and ITEM_ALREADY_OWNED, both onFail and
            // onError are called, in that order.
            payListener?.onError(billingResult.responseCode, billingResult.debugMessage)
        }
        // Reached by every path except OK with a null purchase list.
        paying = false
    }

    /**
     * Each order id is followed by ';', so ids A and B give "A;B;". A null or empty list gives "",
     * and a null orderId is appended as the text "null" by StringBuilder.
     */
    private fun joinOrderIds(purchases: List<Purchase>?): String {
        val orderId = StringBuilder()
        purchases?.forEachIndexed { _, purchase ->
            orderId.append(purchase.orderId)
            orderId.append(";")
        }
        return orderId.toString()
    }

    /**
     * Returns the first run of digits, with an optional dot and digits after it. "€4.99" gives
     * "4.99", "1,299.00" gives "1" because the comma ends the match, and a string with no digits
     * gives "".
     */
    fun extractNumericPrice(price: String): String {
        val regex = "(\\d+(\\.\\d+)?)"
        val matcher = Pattern.compile(regex).matcher(price)
        return if (matcher.find()) {
            matcher.group()
        } else {
            ""
        }
    }

    /**
     * 从Google Play获取到的 Purchase 对象，然后调用该函数进行确认。
     */
    private suspend fun handleAcknowledgePurchase(purchase: Purchase): Boolean {
        // Pending and already acknowledged purchases return false without calling Play, so an
        // already acknowledged purchase ends in onFail.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED|| purchase.isAcknowledged) return false
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        // Uses the suspending KTX acknowledgePurchase, run on the IO dispatcher.
        val acknowledgeResult = withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(acknowledgePurchaseParams)
        }

        return acknowledgeResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * 处理购买
     * 从Google Play获取到的 consumePurchaseParams 对象，然后调用该函数进行消耗。
     * 主要是针对消耗品商品的处理
     */
    private suspend fun handlePurchase(purchase: Purchase): Boolean {
        // 第一步：构建ConsumeParams对象
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        // 第二步：调用consumePurchase方法
        val consumeResult = withContext(Dispatchers.IO) { billingClient.consumePurchase(consumeParams) }
        // Consuming makes a one-time product purchasable again. Only an OK code counts as success.
        ZJLog.d("GooglePayManage", "consumeResult = $consumeResult")
        // 第三步：根据consumeResult的结果判断是否成功消耗
        return if (consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            true
        } else { // 消费失败
            false
        }
    }

    /**
     *查询google pay 已购买的订阅商品，并逐个进行消耗。
     * 使用QueryPurchasesParams和queryPurchasesAsync方法来获取用户拥有的所有购买。
     */
    suspend fun queryInventoryAsync() {
        // Queries the user's owned subscription purchases and consumes each one in turn, on the IO
        // dispatcher. It returns early when the result is null or the list is empty.
        val queryPurchasesParams =
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        val purchasesResult = billingClient.queryPurchasesAsync(queryPurchasesParams)
        if (purchasesResult == null || purchasesResult.purchasesList.isEmpty()) {
            return
        }
        for (p: Purchase in purchasesResult.purchasesList) {

            val consumeParams =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(p.purchaseToken)
                    .build()

            val consumeResult = withContext(Dispatchers.IO) {
                billingClient.consumePurchase(consumeParams)
            }
            consumeResult.billingResult.responseCode
        }
    }

    /**
     * Applies the same price rule as onProductDetailsResponse to a single detail: for a
     * subscription, the last pricing phase of the last offer replaces the one-time values. A null
     * currency symbol becomes "".
     */
    fun toGooglePlayInfo(detail: ProductDetails): GooglePlayInfo {
        val oneTimeInfo = detail.oneTimePurchaseOfferDetails
        var formattedPrice = oneTimeInfo?.formattedPrice
        var originPrice = oneTimeInfo?.priceAmountMicros
        var priceCurrencyCode = oneTimeInfo?.priceCurrencyCode

        val googleKey = detail.productId

        ZJLog.writeLogToFile(
            "GooglePayManage",
            "//0000priceCurrencyCode = " + (priceCurrencyCode ?: "") + "  formattedPrice:" + formattedPrice + "," + "//originPrice:" + originPrice
        )

        // 订阅商品使用定价阶段中的价格
        if (detail.productType == BillingClient.ProductType.SUBS) {
            val offerDetailsList = detail.subscriptionOfferDetails
            if (offerDetailsList != null) {
                for (h: ProductDetails.SubscriptionOfferDetails in offerDetailsList) {
                    val pricingInfo: ProductDetails.PricingPhases = h.pricingPhases
                    for (i: ProductDetails.PricingPhase in pricingInfo.pricingPhaseList) {
                        formattedPrice = i.formattedPrice
                        priceCurrencyCode = i.priceCurrencyCode
                        originPrice = i.priceAmountMicros

                    }

                }
            }
        }

        ZJLog.writeLogToFile(
            "GooglePayManage",
            "//priceCurrencyCode = " + (if (priceCurrencyCode == null) "" else priceCurrencyCode) + "  formattedPrice:" + formattedPrice + "," + "//originPrice:" + originPrice
        )
        val product = GooglePlayInfo()
        product.google_key = googleKey
        product.currency_symbol = CurrencySymbolsHelper.getCurrencySymbol(priceCurrencyCode) ?: ""
        product.price = CurrencySymbolsHelper.formatPrice(originPrice)
        return product
    }
}
