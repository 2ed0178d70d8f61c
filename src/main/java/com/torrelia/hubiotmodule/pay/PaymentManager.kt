/*
 * Runs one purchase from order creation to server-side confirmation. createOrder posts a sub-order
 * with Retrofit, and handleOrderResponse hands the returned order to Alipay, Google Play billing,
 * a PayPal web activity or WeChat, based on the stored platform. Each channel reports back its own
 * way: the main-looper handler, handleWeixinResult, or the GooglePayListener's confirmPurchase.
 * All of them reach finishPayment, which clears ad caches and calls checkOrder.
 * OrderResultCallback then reports the verified result. The fields platform, orderNo, orderData
 * and callback are set per order and read by later callbacks, so a manager tracks one order at a
 * time.
 */
package com.torrelia.hubiotmodule.pay

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.cloudapi.CloudApi
import app.packages.AppUtils
import paycallback.SubOrderCallback
import com.android.billingclient.api.Purchase
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.callback.IResultValueCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.google.gson.Gson
import com.hm.base.AdAnalysisManager
import com.hm.base.BaseApplication
import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.cloud.PayResult
import com.torrelia.framwork.bean.cloud.SuborderReqBean
import com.torrelia.framwork.bean.cloud.SuborderRespBean
import com.torrelia.framwork.manager.AdManager
import com.torrelia.framwork.manager.RetrofitClientFactory
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.ZipFileHelper
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.pay.modle.GooglePayManager
import com.torrelia.pay.modle.GooglePlayInfo
import dialog.DialogCallback
import event.EventMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.GooglePayListener
import listener.GoogleQueryListener
import logging.AppLogger
import pay.PaymentChecker
import payment.PayTask as AlipayManager
import pagefunction.PageFunctionProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.url.WebUrls
import java.util.regex.Pattern

/**
 * Built with the Activity that hosts checkout. The Alipay and WeChat helpers and the Google
 * billing manager are all bound to that same activity when the object is built.
 */
class PaymentManager(
    activity: Activity,
) {
    /**
     * Nullable and mutable. The Google checkout and the feedback dialog are only started while it
     * is non-null.
     */
    var activity: Activity? = activity

    /**
     * Set when the PayPal web page is started. onPaypalResume reports -1 whenever it is true.
     */
    private var paypalLaunched = false
    var googlePayManager: GooglePayManager? = null

    /**
     * Runs on the main looper. Message what == 2 carries Alipay's raw result string: status "9000"
     * goes on to finishPayment with the current orderNo, and any other status reports -1 with a
     * failure toast. what == -3 reports -1 with a toast asking the user to install Alipay.
     * Returning false means the message is not marked as consumed by this callback.
     */
    private val handler: Handler =
        Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == 2) {
                val resp = msg.obj as String
                val payResult = PayResult()
                payResult.parseResult(resp)
                AppLogger.log("PaymentManager", "cloud alipay result=$payResult")
                if (TextUtils.equals(payResult.resultStatus, "9000")) {
                    finishPayment(orderNo, payResult.result, ALIPAY, orderData!!.isAdBuy)
                } else {
                    callback?.onError(-1)
                    ToastUtils.showResToast(BaseApplication.getInstance(), R.string.order_paid_fail)
                }
            } else if (msg.what == -3) {
                callback?.onError(-1)
                ToastUtils.showTextToast(BaseApplication.getInstance(), "请先安装支付宝！")
            }
            false
        }

    /**
     * Receives the handler above, so Alipay outcomes come back as messages on the main thread.
     */
    var alipayManager: AlipayManager? = AlipayManager(activity, handler)
    var weixinManager: PaymentChecker? = PaymentChecker(activity)

    private var payInfo: PayInfoBean? = null

    var callback: SubOrderCallback<SuborderRespData?>? = null
    /**
     * checkOrder returns early for an order number equal to this. A repeated success report for
     * the same order is therefore verified only once.
     */
    private var lastOrderNo = ""

    var loadingDialog: DialogHelper? = DialogHelper.newInstance()

    private var feedbackDialog: DialogHelper? = null

    /**
     * Maps "inapp" and "subs" to lists of Google product keys. groupGoogleKeys rebuilds it, and it
     * keeps insertion order.
     */
    var googleProducts: LinkedHashMap<String, List<String>> = LinkedHashMap()

    /**
     * Defaults to ALIPAY until createOrder overwrites it. handleOrderResponse chooses the payment
     * channel from this value.
     */
    private var platform = ALIPAY
    private var deviceId = ""

    private var orderNo = ""
    private var orderData: SuborderRespData? = null

    /**
     * The business code the order server returns for a created order.
     */
    private val SUCCESS_CODE = 1000
    /**
     * Becomes true only when a Google product query returns a non-empty list. Until then a Google
     * order ends in onError(-1) rather than launching checkout.
     */
    var billingReady = false

    /**
     * Kotlin runs initializers in textual order. The null default of googlePayManager therefore
     * runs first, and the manager created here is the value that sticks.
     */
    init {
        initGooglePay(activity)
    }

    companion object {
        const val PAYPAL = "paypal"
        const val ALIPAY = "alipay"
        const val WEIXIN = "weixin"
        const val GOOGLE = "google"
    }

    /**
     * 显示反馈对话框：用于在支付异常时引导用户进行问题反馈。
     * 逻辑说明：
     * 1. 若弹窗尚未创建且当前Activity有效，则创建并展示带有反馈/取消按钮的对话框；
     * 2. 点击反馈按钮后，显示加载框，异步处理日志文件；
     * 3. 若弹窗已创建且未显示，则直接调用显示方法。
     */
    private fun showFeedbackDialog() {
        // The first call builds and shows the dialog. Later calls only re-show it if it exists but
        // is hidden. With a null activity and no dialog, nothing happens.
        if (feedbackDialog == null && activity != null) {
            feedbackDialog = DialogHelper.newInstance()
            feedbackDialog!!.showLayoutWithCallback(activity!!, object : DialogCallback {
                override fun onConfirm() {
                    loadingDialog?.showLoading(activity)
                    val path: String
                    try {
                        // The log directory under the app dir is the source for both the config
                        // copy and the archive below.
                        path = AppUtils.getAppDir(
                            BaseApplication.getInstance()
                        ) + "/log"
                        val cachefile = ZipFileHelper.create("$path/config/")
                        cachefile.copyTo("", "$path/log")
                        cachefile.close()
                        val cachefile1 = ZipFileHelper.create(path)
                        // Zipping runs on an RxJava io worker. The loading dialog therefore stays
                        // up until the archive is written, even though the feedback dialog is
                        // dismissed immediately after scheduling.
                        io.reactivex.schedulers.Schedulers.io().createWorker().schedule {
                            cachefile1.setPassword("<LOG_FILE_PASSWORD>")
                            cachefile1.zip()
                            loadingDialog?.dismiss()
                            cachefile1.close()
                        }
                    } catch (e: Exception) {
                        loadingDialog?.dismiss()
                        e.printStackTrace()
                    }
                    feedbackDialog!!.dismiss()
                }

                override fun onCancel() {
                    feedbackDialog!!.dismiss()
                }
            })
            feedbackDialog!!.setTitle(BaseApplication.getInstance().getString(R.string.alert_title))
            feedbackDialog!!.setContent(
                String.format(
                    BaseApplication.getInstance().getString(R.string.go_to_feedback_desc),
                    BaseApplication.getInstance().getString(R.string.service_email)
                )
            )
            feedbackDialog!!.setLeftText(BaseApplication.getInstance().getString(R.string.cancel_btn))
            feedbackDialog!!.setRightText(BaseApplication.getInstance().getString(R.string.go_to_feedback_btn_txt))
            feedbackDialog!!.setLeftTextColor(R.color.color_666666)
            feedbackDialog!!.setRightTextColor(R.color.theme_color)
            // Makes the dialog non-cancelable, so only the two buttons close it.
            feedbackDialog!!.setCancelableAll(false)
        } else if (feedbackDialog != null && !feedbackDialog!!.isDialogShowing()) {
            feedbackDialog!!.showHiddenDialogs()
        }
    }

    /**
     * 处理服务器创建订单的响应结果。
     * @param resp 服务器返回结果
     * @param payInfoBean 支付相关信息对象
     * @param extraParams 附加参数（未使用）
     * 逻辑说明：
     * 1. 校验响应码与数据有效性；
     * 2. 保存订单号并根据支付方式（支付宝/Google/PayPal/微信）分别处理；
     * 3. 若返回重复购买，回调错误。
     */
    private fun handleOrderResponse(
        resp: SuborderRespBean?,
        payInfoBean: PayInfoBean,
        extraParams: String
    ) {
        // The repeat-purchase code is checked before the null-data check. That way it is reported
        // as its own error even when the response has no data.
        if (resp != null && resp.code == ErrorEnum.REPEAT_PURCHASE.intValue()) {
            callback?.onError(ErrorEnum.REPEAT_PURCHASE.intValue())
            loadingDialog?.dismiss()
            return
        } else if (resp == null || resp.data == null) {
            callback?.onError(-2)
            loadingDialog?.dismiss()
            return
        }
        if (resp.code == SUCCESS_CODE) {
            orderData = resp.data
            orderNo = orderData?.orderno ?: ""
            when (platform) {
                // Alipay receives the order's packageValue and subscriptionType. The outcome comes
                // back later through the handler.
                ALIPAY -> alipayManager?.onResult(orderData?.packageValue, resp.data.subscriptionType)
                // Needs the billing manager, a live activity and billingReady. orderNo is passed
                // along so that confirmPurchase gets it back for checkOrder.
                GOOGLE -> if (googlePayManager != null && activity != null && billingReady) {
                    googlePayManager?.startGooglePay(
                        activity!!,
                        orderNo,
                        payInfoBean.google_key
                    )
                } else {
                    // When billing is not ready, only the callback error fires. When billing is
                    // ready but the manager or activity is missing, only a toast is shown and the
                    // callback is not told.
                    if (!billingReady) {
                        callback?.onError(-1)
                    } else {
                        ToastUtils.showResToast(
                            BaseApplication.getInstance(),
                            R.string.create_orderid_fail
                        )
                    }
                }

                PAYPAL -> {
                    // The activity is resolved by name at runtime. If the class is absent,
                    // Class.forName throws ClassNotFoundException here.
                    val cloudBuy: Class<*> = Class.forName("com.torrelia.care.viewer.cloud.CloudBuyActivity")
                    val intent = Intent(activity, cloudBuy)
                    intent.putExtra("web_url", orderData?.packageValue)
                    // Set before launch so that returning to this screen triggers onPaypalResume's
                    // error report.
                    paypalLaunched = true
                    activity?.startActivity(intent)
                }

                // A false result from isPaid shows the not-installed toast. A successful WeChat
                // payment instead comes back through handleWeixinResult.
                WEIXIN -> if (!weixinManager!!.isPaid(orderData)) {
                    ToastUtils.showResToast(BaseApplication.getInstance(), R.string.wxclient_is_not_installed_tips)
                }
            }
        } else {
            if (resp.code == ErrorEnum.REPEAT_PURCHASE.intValue()) {
                callback?.onError(2205)
            } else {
                var errStr = BaseApplication.getInstance().getString(R.string.create_orderid_fail)
                errStr += ",error:" + resp.code
                ToastUtils.showTextToast(BaseApplication.getInstance(), errStr)
                callback?.onError(-1)
            }
        }
        // Every path that passes the early returns dismisses the loading dialog here.
        loadingDialog?.dismiss()
    }

    /**
     * 支付成功后完成最终支付流程。清理广告缓存并校验订单。
     */
    private fun finishPayment(
        orderNo: String,
        payedId: String,
        platform: String,
        isAdBuy: Boolean,
        googleKey: String = "",
        thirdOrderId: String = ""
    ) {
        AppLogger.log("PaymentManager", "isAdBuy:$isAdBuy//orderno:$orderNo platform:$platform")
        // Ad caches are cleared before the server check is sent, regardless of whether that check
        // later succeeds.
        clearAdCache()
        checkOrder(orderNo, payedId, platform, isAdBuy, googleKey, thirdOrderId)
    }

    fun handleWeixinResult(resultCode: Int) {
        AppLogger.log("PaymentManager", "weixin resultCode==$resultCode")
        // Result code 0 counts as success. The order's noncestr is sent as the paid id. Without
        // orderData from createOrder, a failure toast is shown instead.
        if (resultCode == 0) {
            val noncestr = orderData?.noncestr ?: ""
            if (orderData != null) {
                finishPayment(orderNo, noncestr, WEIXIN, orderData!!.isAdBuy)
            } else {
                loadingDialog?.dismiss()
                ToastUtils.showResToast(BaseApplication.getInstance(), R.string.order_paid_fail)
            }
        } else {
            loadingDialog?.dismiss()
        }
    }

    fun checkOrder(
        orderNo: String,
        payedId: String,
        platform: String,
        isAdBuy: Boolean,
        googleKey: String = "",
        thirdOrderId: String = ""
    ) {
        AppLogger.log("checkOrder", "orderno：$orderNo,payedId:$payedId,platform:$platform")
        // lastOrderNo is updated before the request is sent. A second call with the same order
        // number returns at once, even if the first verification failed.
        if (TextUtils.equals(orderNo, lastOrderNo)) {
            return
        }
        lastOrderNo = orderNo
        loadingDialog?.showLoading(activity)
        // The callback object holds this manager. It reads callback, orderData and deviceId when
        // the server answers, not when this call is made.
        ZJViewerSdk.getInstance().userInstance.userPaidNewOrder(
            platform,
            orderNo,
            payedId,
            OrderResultCallback(platform, orderNo, thirdOrderId, googleKey, this, isAdBuy)
        )
    }

    /**
     * 清理广告位缓存并发送事件。
     */
    private fun clearAdCache() {
        // The comma-separated placement list is split by AdManager. Each placement's stored
        // preference is blanked, then event 2080 is posted on the default EventBus.
        val ids: String = getAdPlacements()
        val result = AdManager.getInstance().splitAdCodes(ids)
        for (config in result) {
            SharedPrefsHelper.getInstance(BaseApplication.getInstance()).putString(config, "")
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage<Any>(2080))
    }

    /**
     * 下单入口：根据设备与套餐信息生成费用并调用服务器创建订单。
     */
    fun createOrder(
        deviceId: String,
        platform: String,
        payInfoBean: PayInfoBean,
        callback: SubOrderCallback<SuborderRespData>
    ) {
        // These fields are what handleOrderResponse, the Alipay handler and OrderResultCallback
        // read later, so they must be set before the request is enqueued.
        this.deviceId = deviceId
        this.platform = platform
        @Suppress("UNCHECKED_CAST")
        this.callback = callback as SubOrderCallback<SuborderRespData?>
        this.payInfo = payInfoBean
        var orderPrice = payInfoBean.price
        var orderSymbol = payInfoBean.currency_symbol
        // For Google, amount and symbol come from Play's product details instead of the server
        // price. If the product or its converted info is missing, both are blank. For example, a
        // bean priced "9.99" whose key Play does not know is sent with actualAmount "".
        if (platform == GOOGLE) {
            val skuDetails = googlePayManager?.findProductByGoogleKey(payInfoBean.google_key)
            if (skuDetails != null) {
                val googlePlayInfo = googlePayManager?.toGooglePlayInfo(skuDetails)
                if (googlePlayInfo != null) {
                    orderPrice = googlePlayInfo.price ?: ""
                    orderSymbol = googlePlayInfo.currency_symbol ?: ""
                } else {
                    orderPrice = ""
                    orderSymbol = ""
                }
            } else {
                orderPrice = ""
                orderSymbol = ""
            }
        }
        // The loading dialog is dismissed again in onResponse and in handleOrderResponse.
        // Dismissing an already hidden dialog is assumed harmless.
        loadingDialog?.showLoading(activity)
        val subOrderReq = buildOrderRequest(
            deviceId, platform,
            payInfoBean.poid, payInfoBean.show_price, payInfoBean.subscription, orderPrice, orderSymbol
        )
        ZJLog.i("PaymentManager", "subOrderReq = ${toLogJson(subOrderReq)}")
        val cloudApi =
            RetrofitClientFactory.newInstance().createRetrofitForUrl(WebUrls.builder.getGoDomain())
                .create(CloudApi::class.java)
        val call = cloudApi.createSuborder(WebUrls.subOrderUrl, subOrderReq)
        call?.enqueue(object : Callback<SuborderRespBean?> {
                override fun onResponse(
                    call: Call<SuborderRespBean?>,
                    response: Response<SuborderRespBean?>
                ) {
                    loadingDialog?.dismiss()
                    // A non-2xx status or an empty body reports the HTTP status code. A non-1000
                    // business code reports that code. Only code-1000 responses reach
                    // handleOrderResponse from here.
                    if (response.isSuccessful) {
                        val respBean = response.body()
                        if (respBean != null) {
                            ZJLog.i("PaymentManager", "createOrderSuccess resp = ${toLogJson(subOrderReq)}")
                            if (respBean.code == SUCCESS_CODE) {
                                // For Alipay orders with subscriptionType "1", onSuccess fires
                                // with the created order before the Alipay flow starts. The rest
                                // of the flow still runs after it.
                                if (respBean.data.subscriptionType == "1"){
                                    if (platform == ALIPAY){
                                        callback.onSuccess(respBean.data)
                                    }
                                }
                                handleOrderResponse(respBean, payInfoBean, "")
                            } else {
                                callback.onError(respBean.code)
                            }
                        } else {
                            callback.onError(response.code())
                        }
                    } else {
                        callback.onError(response.code())
                    }
                }

                override fun onFailure(call: Call<SuborderRespBean?>, t: Throwable) {
                    // Transport failures such as no network report the fixed code 2201.
                    callback.onError(2201)
                    loadingDialog?.dismiss()
                    t.printStackTrace()
                }
            })
    }

    /**
     * 序列化下单请求用于日志输出，不包含用户 token。
     */
    private fun toLogJson(subOrderReq: SuborderReqBean): String {
        // The token is blanked only while serializing, then restored. The same object is the body
        // of the enqueued call, so it must keep its token.
        val token = subOrderReq.utoken
        subOrderReq.utoken = ""
        val json = Gson().toJson(subOrderReq)
        subOrderReq.utoken = token
        return json
    }

    /**
     * 构建下单请求体。
     */
    private fun buildOrderRequest(
        deviceId: String, platform: String, poid: String,
        showPrice: String, subscription: Int, orderPrice: String = "", orderSymbol: String = ""
    ): SuborderReqBean {
        val pageFunctionProvider = PageFunctionProvider.getAppInfo(BaseApplication.getInstance())
        // The app id is chosen by build type: Google Play builds read the foreign entry, all
        // others the domestic entry. Either may be null.
        val appId =
            if (BaseApplication.isGooglePlayVersion()) pageFunctionProvider.android?.foreign?.TORRELIA_APPID else pageFunctionProvider.android?.domestic?.TORRELIA_APPID
        val companyId = pageFunctionProvider.TORRELIA_COMPANYID
        val subOrderReq = SuborderReqBean()
        subOrderReq.setDid(deviceId)
        subOrderReq.setUid(ZJViewerSdk.getInstance().userInstance.userId)
        subOrderReq.poid = poid
        //移动应用ID
        subOrderReq.app_id = appId
        //合作方ID
        subOrderReq.company_id = companyId
        //语言
        subOrderReq.language = ZJUtil.getCurLanguage().toString()
        // 支付的类型，如paypal
        subOrderReq.platform = platform
        // Frequency fields are always sent blank or zero. Subscription details travel in
        // subscription and show_price.
        subOrderReq.frequency = ""
        subOrderReq.frequency_interval = 0
        subOrderReq.show_price = showPrice
        subOrderReq.subscription = subscription
        subOrderReq.appver = BaseApplication.appVersionName()
        subOrderReq.utoken = ZJViewerSdk.getInstance().userInstance.userToken
        subOrderReq.actualAmount = orderPrice
        subOrderReq.actualCountryCode = ZJUtil.getCurCountry()
        subOrderReq.actualCurrency = orderSymbol
        return subOrderReq
    }

    /**
     * 将支付信息中的 Google 商品按类型归类。
     */
    fun groupGoogleKeys(list: List<PayInfoBean>): Map<String, List<String>> {
        // Clears the map first. Each bean whose key is valid is then bucketed by comparing its Int
        // subscription, as a string, with the in-app or subs type. Beans matching neither type are
        // dropped, and an empty bucket creates no entry. For example, (k1, in-app type), (k2, subs
        // type) and ("", in-app type) give {"inapp": [k1], "subs": [k2]}. The returned map is the
        // live field, so a later clear empties it.
        if (googleProducts.size > 0) {
            googleProducts.clear()
        }
        val inAppList = mutableListOf<String>()
        val subList = mutableListOf<String>()
        list.forEach {
            if (StringUtils.isValid(it.google_key) && GooglePayManager.getInAppType() == it.subscription.toString()) {
                if (!TextUtils.isEmpty(it.google_key)) inAppList.add(it.google_key)
            } else if (StringUtils.isValid(it.google_key) && GooglePayManager.getSubsType() == it.subscription.toString()) {
                if (!TextUtils.isEmpty(it.google_key)) {
                    subList.add(it.google_key)
                }
            }
        }
        if (inAppList.size > 0) {
            googleProducts["inapp"] = inAppList
        }
        if (subList.size > 0) {
            googleProducts["subs"] = subList
        }
        return googleProducts
    }

    /**
     * 加载 Google Play 商品价格并回填到商品列表后回调。
     */
    fun loadingGooglePlayPrice(commodityItem: List<PayInfoBean>?, callback: IResultValueCallback<List<PayInfoBean>?>) {
        // Null or empty input is answered at once with an empty list, and no billing connection is
        // made.
        if (commodityItem == null || commodityItem.isEmpty()) {
            callback.onResult(ArrayList())
            return
        }
        if (googleProducts.isNotEmpty()) {
            googleProducts.clear()
        }
        groupGoogleKeys(commodityItem)
        // The key lists are read before the query starts. The map can change afterwards without
        // affecting this query.
        val mGoogleInapp = googleProducts["inapp"]
        val mGoogleSub = googleProducts["subs"]

        // Replaces any earlier listener. Each result is handled on the Main dispatcher, and the
        // caller's callback receives the whole list on every delivery.
        googlePayManager?.setQueryListener(object : GoogleQueryListener {
            override fun onResult(result: java.util.ArrayList<GooglePlayInfo>?) {
                CoroutineScope(Dispatchers.Main).launch {
                    if (result != null && result.isNotEmpty()) {
                        billingReady = true
                    }
                    result?.forEach {
                        val bean = PayInfoBean(
                            google_key = it.google_key ?: ""
                        )
                        // Matching uses indexOf, which relies on PayInfoBean equality against a
                        // bean that holds only google_key.
                        val position = commodityItem.indexOf(bean)
                        if (position != -1) {
                            val info = commodityItem[position]
                            //进行正则表达式取数字
                            val pattern = Pattern.compile("\\d+(?:\\.\\d{1,2})?")
                            val matcher = pattern.matcher(it.price ?: "")
                            //以最后匹配到的数字作为价格
                            while (matcher.find()) {
                                val number = matcher.group()
                                info.price = number
                            }
                            info.currency_symbol = it.currency_symbol ?: ""
                            info.subscription = it.subscription.toInt()
                        }
                    }
                    callback.onResult(commodityItem)
                }
            }
        })
        // Queries run only after the billing connection is up. Each product type is queried only
        // when it has keys.
        googlePayManager?.startConnectionThen {
            if (!mGoogleInapp.isNullOrEmpty()) {
                googlePayManager?.queryProducts("inapp", mGoogleInapp)
            }
            if (!mGoogleSub.isNullOrEmpty()) {
                googlePayManager?.queryProducts("subs", mGoogleSub)
            }
        }
    }

    /**
     * 重置支付结果码，清空缓存的 Google 商品映射。
     */
    fun resetPayState() {
        // Resets the shared application result code to -10000 and empties the product map, so the
        // next grouping starts fresh.
        BaseApplication.payResultCode = -10000
        googleProducts.clear()
    }

    /**
     * 若已跳转 PayPal 支付页面，则回调失败。
     */
    fun onPaypalResume() {
        // Every resume after a PayPal launch reports -1, whatever the page's outcome was.
        if (paypalLaunched) {
            callback?.onError(-1)
        }
    }

    private fun getAdPlacements(): String {
        // Picks one of two fixed placement lists by build type. clearAdCache is the only reader
        // shown.
        return if (!BaseApplication.isGooglePlayVersion()) {
            "pro_Android_cn_list_banner,pro_Android_cn_list_bottom_banner,pro_Android_cn_qiandao,pro_Android_cn_Me,pro_Android_cn_jili,pro_Android_cn_Native1,pro_Android_cn_Native2,pro_Android_cn_launch_screen3,pro_Android_cn_alert_banner,pro_Android_cn_Live_Interstitial,pro_Android_cn_Exit_Live_Interstitial,pro_Android_cn_Fuli_Interstitial,pro_Android_cn_List_Interstitial,pro_Android_cn_Me_banner4,pro_Android_cn_Me_Full_banner,pro_Android_cn_Me_left_half_banner,pro_Android_cn_Me_right_half_banner,pro_Android_cn_cloud_Native2"
        } else {
            "pro_Android_en_list_banner,pro_Android_en_list_bottom_banner,pro_Android_en_qiandao,pro_Android_cn_Me,pro_Android_en_jili,pro_Android_en_Native1,pro_Android_en_Native2,pro_Android_en_launch_screen3,pro_Android_en_alert_banner,pro_Android_en_Live_Interstitial,pro_Android_en_Exit_Live_Interstitial,pro_Android_en_Fuli_Interstitial,pro_Android_en_List_Interstitial,pro_Android_en_Me_banner4,pro_Android_en_Me_Full_banner,pro_Android_en_Me_left_half_banner,pro_Android_en_Me_right_half_banner,pro_Android_en_cloud_Native2"
        }
    }

    /**
     * A nested class, not an inner one, so it reaches the manager's state through the explicit
     * manager reference. Only the Google platform sends the analytics event 500, which carries
     * ConsumptionStatus, the order ids and the key.
     */
    class OrderResultCallback(
        private val platform: String?,
        private val orderNo: String,
        private val thirdOrderId: String,
        private val googleKey: String,
        private val manager: PaymentManager,
        private val isAdBuy: Boolean,
    ) : IResultCallback {
        /**
         * The ErrorCode parameter is added only on failure, next to ConsumptionStatus "0".
         */
        override fun onError(i: Int) {
            if (TextUtils.equals(platform, GOOGLE)) {
                val params = HashMap<String, String>()
                params["ConsumptionStatus"] = "0"//0=发货失败，1=发货成功
                params["OrderID"] = orderNo
                params["ThirdOrderID"] = thirdOrderId
                params["GoogleKey"] = googleKey
                params["OptID"] = "504"
                params["ErrorCode"] = i.toString()
                AdAnalysisManager.setEventWithParams(500, params)
            }
            // For Google, error 2206 opens the feedback dialog instead of dismissing the loading
            // dialog. Every other error dismisses it. The caller always receives -1.
            if (TextUtils.equals(platform, GOOGLE) && i == 2206) {
                manager.callback?.onError(-1)
                manager.showFeedbackDialog()
            } else {
                manager.callback?.onError(-1)
                manager.loadingDialog?.dismiss()
            }
        }

        override fun onSuccess() {
            if (TextUtils.equals(platform, GOOGLE)) {
                val params = HashMap<String, String>()
                params["ConsumptionStatus"] = "1"//0=发货失败，1=发货成功
                params["OrderID"] = orderNo
                params["ThirdOrderID"] = thirdOrderId
                params["GoogleKey"] = googleKey
                params["OptID"] = "504"
                AdAnalysisManager.setEventWithParams(500, params)
            }
            // Refreshes the cloud package list for the device from createOrder, with no result
            // callback.
            CloudChargePackageManager.getInstance().getCloudChargePackage(
                manager.deviceId,
                null
            )
            // Ad purchases record the current time under "ad_buy_time" in the "file_common"
            // preferences. Google confirmations always pass false here.
            if (isAdBuy) {
                ZJLog.writeLogToFile("PaymentManager", "//isAdBuy:$isAdBuy")
                SharedPrefsHelper.getInstance(
                    BaseApplication.getInstance(), "file_common"
                ).putLong("ad_buy_time", System.currentTimeMillis())
            }
            manager.callback?.onSuccess(manager.orderData)
            manager.loadingDialog?.dismiss()
        }
    }

    /**
     * Public, and it replaces any existing billing manager. The listener reads the current
     * callback at event time, which is null before createOrder.
     */
    fun initGooglePay(activity: Activity) {
        googlePayManager = GooglePayManager(activity, object : GooglePayListener {
            override fun onUserCancel() {
                AppLogger.log("GooglePayManage", "onUserCancel")
                callback?.onError(-1)
            }

            override fun onResponseCode(responseCode: Int) {
                AppLogger.log("GooglePayManage", "responseCode = $responseCode")
            }

            // Billing errors only show the message. The caller's callback is not notified.
            override fun onError(code: Int, message: String) {
                ToastUtils.showMessage(message)
            }

            override fun confirmPurchase(purchase: Purchase, orderNo: String, googleKey: String) {
                ZJLog.i("GooglePayManager", "confirmPurchase purchase = $purchase orderNo = $orderNo")
                // The purchase's original JSON is sent as the paid id and its orderId as the
                // third-party id. The isAdBuy flag is false for Google.
                val googleOrderId = purchase.originalJson
                val thirdOrderId = purchase.orderId
                finishPayment(orderNo, googleOrderId, GOOGLE, false, googleKey, thirdOrderId ?: "")
            }

            // Removes later entries whose orderId was already seen, editing the passed list in
            // place through its iterator. It then keeps the purchases whose product list contains
            // googleKey and sorts them by ascending purchaseTime. For example, A(t=5), a duplicate
            // of A and B(t=2), both with the key, give [B, A].
            fun filterPurchases(purchaseList: MutableList<out Purchase>, googleKey: String): List<Purchase> {
                val thirdOrderIds = mutableListOf<String?>()
                //过滤重复数据
                purchaseList.listIterator().run {
                    while (hasNext()) {
                        val purchase = next()
                        if (thirdOrderIds.contains(purchase.orderId)) {
                            remove()
                        } else {
                            thirdOrderIds.add(purchase.orderId)
                        }
                    }
                }

                //筛选商品中包含 googleKey 的购买记录
                val result = mutableListOf<Purchase>()
                purchaseList.forEach { purchase ->
                    val productlist = purchase.products
                    val flag = productlist.contains(googleKey)
                    if (flag) {
                        result.add(purchase)
                    }
                }
                //升序排序
                result.sortWith(kotlin.Comparator { bean1, bean2 ->
                    compareValues(bean1.purchaseTime, bean2.purchaseTime)
                })
                return result
            }
        })
    }
}
