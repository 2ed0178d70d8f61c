/*
 * Hosts a WebView page that CloudBase sets up. CloudBase reports page events as Message codes
 * through a MessageHandler into handleMsg. Those codes drive the load-failure layout, the progress
 * bar, the per-page title bar set by checkPageUI, rewarded ads, the purchase result and a
 * third-party login result, which is returned to the caller. The loadFail and finsh_flag flags are
 * shared between these handlers and are reset by loadFailLayout. An intent whose data URI carries
 * a "code" query parameter, arriving through onNewIntent, starts an account-linking chain: an
 * optional unlink, then a bind, then a JavaScript call into the page. onResume forwards any
 * pending payment result to CloudBase.
 */
package com.torrelia.care.viewer.cloud

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import adcallback.RewardedListener as RewardedAdListener
import annotation.ActivityAnnotation
import app.cloudapi.CloudApi
import androidx.core.content.ContextCompat
import jsbridge.JsResultSender as JsBridge
import json.JsonUtil
import app.url.WebUrls
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.BaseApplication
import com.hm.base.LogWriter
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.ad.AdManager
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.prologin.bean.ThirdLoginResult
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.base.MessageHandler
import com.torrelia.framwork.bean.output.EventOutputParam
import com.evlevio.smarthome.viewer.bean.prop.MotionProp
import com.torrelia.framwork.manager.AdManager as AdCacheManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.RetrofitClientFactory
import com.torrelia.framwork.network.model.AccountBindingReq
import com.torrelia.framwork.network.model.AccountLinkAlexaReq
import com.torrelia.framwork.network.model.NetWrokRequestResp
import com.torrelia.framwork.push.BasicNotificationManager
import com.torrelia.framwork.utiles.NotchUtils
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.StatusBarUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Implements MessageListener so that the MessageHandler given to CloudBase delivers page events to
 * handleMsg on this instance.
 */
@ActivityAnnotation
open class OtherWebPageActivity : BasicActivity(), MessageHandler.MessageListener {


    /**
     * Taken from the "web_url" extra, and overwritten by back navigation with the URL of the page
     * gone back to. loadFailLayout uses it as a format pattern, so a retry reloads the most
     * recently tracked page.
     */
    private var cloudUrl : String? = null
    /**
     * Taken from the "deviceId" extra. When it is null or empty, purchaseSuccess returns before
     * touching any policy.
     */
    private var deviceId:String? = null

    private var cloudBase : CloudBase? = null
    /**
     * Set by messages -1 and 2 and cleared by loadFailLayout. checkPageUI reads it to decide
     * whether the cloud/photo pages show load_fail_top_bg.
     */
    private var loadFail = false
    /**
     * Starts true. Message -1 clears it so that a later message 10 or a progress of 100 cannot
     * hide the failure layout. Only loadFailLayout sets it back.
     */
    private var finsh_flag = true
    /**
     * Set by message 11 and cleared by 12. While it is set, onStart calls torrelia.success(100009)
     * on the page every time the activity returns to the foreground.
     */
    private var isGoogle = false

    private lateinit var titleLayout : View
    private lateinit var topLine : View
    private lateinit var cloud_buy_webview : WebView
    private lateinit var webview_pb : ProgressBar
    private lateinit var load_fail_layout : LinearLayout
    private lateinit var right_btn : View
    private lateinit var right_img : ImageView
    private lateinit var right_text : TextView
    private lateinit var title_content : TextView
    private lateinit var title_line : View
    private lateinit var load_fail_top_bg : ImageView

    /**
     * onCreate styles the navigation bar and status bar icons itself through StatusBarUtil.
     */
    override fun isSettingStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BasicNotificationManager.fullScreenAlert = false
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentNavBar(this)
        StatusBarUtil.setDarkStatusBarIcons(this, true)
        setContentView(R.layout.cloud_order_activity)
        // CloudBase must exist before initView, which hands it the WebView and the message handler
        // through setCloudBase.
        cloudBase = CloudBase()
        cloudBase!!.initLauncher(this)
        initView()
        // -10000 is the value onResume treats as "no payment result". Resetting it here keeps a
        // result left from an earlier screen from reaching wxPayResult.
        BaseApplication.payResultCode = -10000
        deviceId = intent.getStringExtra("deviceId")
    }


    private fun initView() {
        titleLayout = findViewById(R.id.title_layout)
        topLine = findViewById(R.id.topLine)
        cloud_buy_webview = findViewById(R.id.cloud_buy_webview)
        webview_pb = findViewById(R.id.webview_pb)
        load_fail_layout = findViewById(R.id.load_fail_layout)
        title_line = findViewById(R.id.title_line)
        title_content = findViewById(R.id.title_content)
        right_img = findViewById(R.id.right_img)
        right_text = findViewById(R.id.right_text)
        right_btn = findViewById(R.id.right_btn)
        load_fail_top_bg = findViewById(R.id.load_fail_top_bg)
        // The spacer takes the status bar height so the title sits below the translucent status
        // bar. Reassigning layoutParams on the next line makes the view lay out again with that
        // height.
        topLine.layoutParams.height = ScreenUtils.getStatusBarHeight(BaseApplication.getInstance())
        topLine.layoutParams = topLine.layoutParams
        // The retry button clears the failure flags and reloads cloudUrl.
        findViewById<View>(R.id.reset_loading).setOnClickListener {
            loadFailLayout()

        }
        findViewById<View>(R.id.back_btn).setOnClickListener {
            webViewGoBack()
        }
        // right_btn, not these two child views, receives the click listeners that checkPageUI
        // installs.
        right_img.setClickable(false)
        right_text.setClickable(false)
        // Read here rather than in onCreate so that onNewIntent, which replaces the intent and
        // calls initView again, loads the new URL.
        cloudUrl = intent.getStringExtra("web_url")
        val messageHandler = MessageHandler()
        messageHandler.setMessageListener(this)
        ZJLog.d("OtherWebPageActivity", "page opened")
        // Both dialog callbacks are guarded with isFinishing so no dialog is shown or dismissed on
        // an activity that is closing.
        cloudBase?.setCloudBase(
            this@OtherWebPageActivity, "",
            messageHandler, cloudUrl, 1000,
            cloud_buy_webview,
            object : CloudBase.ProgressDialogCallback{
            override fun onShowProgressDialog() {
                if (!isFinishing) {
                    progressDialogs()
                }
            }

            override fun onDismissProgressDialog() {
                if (!isFinishing) {
                    dismissDialog()
                }
            }
        })
        cloudBase?.initWebView(title_content)
        // Only ACTION_DOWN is consumed, so one press of the Back key navigates once rather than
        // twice; every other key falls through to the WebView.
        cloud_buy_webview.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                webViewGoBack()
                true
            } else {
                false
            }
        }

    }

    /**
     * Messages that arrive once finishing has begun are dropped. Codes with no branch are ignored,
     * and 5, 7 and 8 are explicitly no-ops.
     */
    override fun handleMsg(msg: Message) {
        if (isFinishing) return
        when (msg.what) {
            -1 -> {
                // Clearing finsh_flag pins the failure layout so that later 10 or progress-100
                // messages leave it visible until a retry.
                loadFail = true
                finsh_flag = false
                load_fail_layout.visibility = View.VISIBLE
            }

            2 -> loadFail = true

            5, 7, 8 -> {}

            // Hides the failure views only when no -1 has arrived since the last reload.
            10 -> if (finsh_flag) {
                load_fail_layout.visibility = View.GONE
                load_fail_top_bg.visibility = View.GONE
                title_line.visibility = View.VISIBLE
            }

            // arg1 carries the load percentage. At 100 or more the bar is hidden.
            0 -> setWebLoadingProgress(msg.arg1)

            // The finally block runs even if purchaseSuccess throws, so message 1032 always
            // returns RESULT_OK and closes the screen.
            1032 -> try {
                purchaseSuccess()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                setResult(Activity.RESULT_OK)
                finish()
            }

            8080 -> {
                right_btn.visibility = View.INVISIBLE
                right_img.visibility = View.GONE
                right_text.visibility = View.GONE
            }

            // isGoogle is set even when msg.obj is not a non-empty String; in that case the title
            // bar is simply left as it is.
            11 -> {
                isGoogle = true
                val userInfo = msg.obj
                if (userInfo is String
                    && userInfo.isNotEmpty()                ) {
                    checkPageUI(msg.obj as String)
                }
            }

            12 -> isGoogle = false
            // When isAdBuyNoShow is true no ad plays, so the page never gets onFunctionSuccess for
            // this functionId.
            2075 -> {
                val functionId = msg.data.getString("functionId")
                if (BaseApplication.isAdBuyNoShow) {
                    return
                }
                playRewardedAd(functionId)
            }

            // All WebView web storage is wiped before the result is returned. msg.obj must be a
            // JSON String; the activity finishes with result code 9100 and the login extras.
            2081 -> {
                WebStorage.getInstance().deleteAllData()
                val tmpResult = msg.obj as String
                ZJLog.writeLogToFile(BaseActivity.TAG, "ThirdLoginResult received")
                val thirdLoginResult: ThirdLoginResult? =
                    JsonUtil.fromJson(
                        tmpResult,
                        ThirdLoginResult::class.java
                    )
                setResult(9100,
                    getThirdLoginIntent(thirdLoginResult!!))
                finish()
            }
        }
    }

    /**
     * Copies the login fields into extras under fixed keys, which the caller of this activity
     * reads from the 9100 result.
     */
    private fun getThirdLoginIntent(thirdLoginResult: ThirdLoginResult): Intent {
        val intent = Intent()
        intent.putExtra("account_type", thirdLoginResult.type)
        intent.putExtra("login_status", thirdLoginResult.status)
        intent.putExtra("login_uid", thirdLoginResult.thirdUid)
        intent.putExtra("login_token", thirdLoginResult.thirdToken)
        intent.putExtra("nick_name", thirdLoginResult.displayName)
        intent.putExtra("photo_url", thirdLoginResult.photoURL)
        return intent
    }

    /**
     * Resets both failure flags first, so the next 10 or progress-100 message can hide the failure
     * layout again. If cloudUrl is null the flags are still reset and the bar is shown, but
     * nothing is loaded.
     */
    private fun loadFailLayout() {
        finsh_flag = true
        loadFail = false
        webview_pb.progress = 0
        webview_pb.visibility = View.VISIBLE

        val pattern = cloudUrl ?: return
        // cloudUrl is used as a format pattern with the current language as its only argument. For
        // example, "…?lang=%s" gets the language code filled in, while a URL with no format
        // specifiers comes back unchanged because the extra argument is ignored. A malformed
        // specifier throws IllegalFormatException, and the raw URL is loaded instead.
        val url = try {
            String.format(
                pattern,
                ZJUtil.getCurLanguage()
            )
        } catch (e: java.util.IllegalFormatException) {
            pattern
        }
        cloud_buy_webview.loadUrl(url)
    }

    /**
     * 播放激励广告
     * @param functionId 消息ID
     */
    private fun playRewardedAd(functionId: String?) {
        // The cache key depends on whether this is the Google Play build.
        var codeId =
            if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_jili" else "pro_Android_cn_jili"
        val ceAds = AdCacheManager.getInstance()
            .getCachedAds(codeId)
        // The progress dialog is shown only when cached ads exist. It is later dismissed by
        // onError or onDismiss, or, after onClose, by AdCloseListener once the follow-up
        // interstitial ends.
        if (ceAds.isNotEmpty()) {
            progressDialogs()
            AdManager.instance
                .loadRewardedAd(this, ceAds, false, object : RewardedAdListener {
                    override fun onSuccess() {
                        LogWriter.writeLog(
                            "RewardedAd",
                            "onSuccess==functionId:$functionId"
                        )
                        // Tells the page, through the bridge, that the function named by
                        // functionId succeeded.
                        JsBridge.getInstance().onFunctionSuccess(cloud_buy_webview, functionId)
                    }

                    override fun onError() {
                        AdManager.instance.preLoadRewardedAd(this@OtherWebPageActivity)
                        Toast.makeText(
                            this@OtherWebPageActivity,
                            this@OtherWebPageActivity.getString(R.string.heart_drill_task_ads_loading),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        dismissDialog()
                    }

                    override fun onClose() {
                        LogWriter.writeLog(
                            "RewardedAd", "onClose==AD_FULI_INTERSTITIAL_CODE:"
                        )
                        // Closing the rewarded ad chains straight into an interstitial.
                        // AdCloseListener dismisses the dialog and preloads the next one when it
                        // ends.
                        AdManager.instance.loadInterstitialAd(
                            this@OtherWebPageActivity, "fuli_interstitial",
                            false, AdCloseListener(this@OtherWebPageActivity)
                        )
                    }

                    override fun onDismiss() {
                        dismissDialog()
                    }
                })
        } else {
            Toast.makeText(
                this,
                getString(R.string.heart_drill_task_ads_loading),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Runs only for a non-empty deviceId that DeviceManager does not already hold. It scans the
     * policies for the MOTION_ALARM one and parses its prop JSON into MotionProp, where a status
     * of 1 counts as enabled, then applies setPushGif.
     */
    private fun purchaseSuccess() {
        ZJLog.d(BaseActivity.TAG, "purchaseSuccess--deviceId:$deviceId")

        if (TextUtils.isEmpty(deviceId)) {
            return
        }

        if (DeviceManager.getInstance().containsDevice(deviceId)) {
            return
        }

        val alarmPolicyBeans: MutableList<AlarmPolicyBean>? =
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).alarmPolicyInfo

        var isOpenChecked = false
        var isPersonEnabled = false
        if (alarmPolicyBeans != null) {
            for (alarmPolicyBean in alarmPolicyBeans) {
                if (alarmPolicyBean.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    val motionProp =
                        JsonUtil.fromJson(alarmPolicyBean.prop, MotionProp::class.java)
                    if (motionProp != null) {
                        if (motionProp.motion != null) {
                            isOpenChecked = motionProp.motion?.status == 1
                        }
                        if (motionProp.human != null) {
                            isPersonEnabled = motionProp.human?.status == 1
                        }
                    }
                }
            }
        }

        setPushGif()
    }


    /**
     * Suspends until BindingStatusCallback resumes it: true when linkStatus is "1", false
     * otherwise, and an exception when the request fails. The !! on userToken throws if there is
     * no logged-in token.
     */
    private suspend fun requestIsBindingAlexa(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val token = ZJViewerSdk.getInstance().userInstance.userToken!!
            val req = AccountBindingReq(
                AccountBindingReq.BODYBean(
                    token
                )
            )
            val retrofit: Retrofit = RetrofitClientFactory.newInstance().createDefaultRetrofit()
            val api: CloudApi = retrofit.create(CloudApi::class.java)
            api.checkAlexaLink(req)
                .enqueue(BindingStatusCallback(continuation, this))
        }

    }

    /**
     * 开启推送GIF
     */
    private fun setPushGif() {
        // Uses the device's existing MOTION_ALARM policy and falls back to a freshly created
        // default motion policy. For example, a device with no policies gets the default, and its
        // events are then rewritten below.
        var policy = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).alarmPolicyInfo?.find {
            it.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()
        }
        if (policy == null && !TextUtils.isEmpty(deviceId)) {
            policy = ZJViewerSdk.getInstance().policyFactoryInstance.createMotionAlarmPolicy(deviceId).alarmPolicyBean;
        }
        policy?.let {
            var events = it.policyEventList
            // An empty or missing event list is replaced with the default policy's events, so the
            // push flag is still written for a policy that arrived with no events.
            if ((events == null || events.size == 0) && !TextUtils.isEmpty(deviceId)) {
                var defaultPolicy = ZJViewerSdk.getInstance().policyFactoryInstance.createMotionAlarmPolicy(deviceId).alarmPolicyBean;
                if (defaultPolicy != null) {
                    events = defaultPolicy.policyEventList;
                }
            }
            // Only outputs of the EVENT IoT type are changed. Their param JSON is parsed, given
            // pushFlag PUSH_GIF, and serialized back; params that fail to parse are left
            // untouched.
            events?.let {
                for (event in events) {
                    val outputs = event.outputList
                    if (outputs == null || outputs.size <= 0)
                        continue;
                    for (output in outputs) {
                        if (output.ioTType == AIIoTTypeEnum.EVENT.intValue()) {
                            val param = JsonUtil.fromJson(output.param, EventOutputParam::class.java)
                            if (param != null) {
                                param.pushFlag = PushTypeEnum.PUSH_GIF.intValue();
                                output.param = JsonUtil.toJson(param)
                            }
                        }
                    }
                }
            }
            // Writes back the list that may have been replaced by the defaults, then saves the
            // policy. NoOpResultCallback discards the outcome, so a failed save is not reported.
            it.policyEventList = events
            if (!TextUtils.isEmpty(deviceId)) {
                ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                    .setAlarmPolicy(it, NoOpResultCallback())
            }
        }
    }

    /**
     * 设置网页加载进度
     */
    private fun setWebLoadingProgress(loadingProgress: Int) {
        // For example, 40 keeps the bar visible. 100 hides it, and also hides the failure views
        // unless a -1 failure is pinning them.
        webview_pb.progress = loadingProgress
        if (loadingProgress >= 100) {
            webview_pb.visibility = View.GONE
            if (finsh_flag) {
                load_fail_layout.visibility = View.GONE
                load_fail_top_bg.visibility = View.GONE
            }
        } else {
            webview_pb.visibility = View.VISIBLE
        }
    }


    /**
     * Reads the "code" query parameter from the intent's data URI. Without a non-empty code
     * nothing happens. This path passes needUnbind=false, so it goes straight to
     * bindingAlexaAccount.
     */
    private fun startBindingAlexa(intent: Intent?) {
        var code : String?= null
        if (intent !== null) {
            val action = intent.action
            val data = if (intent !== null) intent.data else null
            code = if (data !== null) data.getQueryParameter("code") else null
        }
        if (!TextUtils.isEmpty(code)) {
            progressDialogs()
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    startBindingAlexaAccount(code, false)
                } catch (e: Exception) {
                    showToast(false, R.string.setting_bind_failed_alert)
                }
            }
        }
    }

    /**
     * An empty authCode only shows the failure toast, which also dismisses the progress dialog.
     * With needUnbind the account is unlinked first, and the bind follows on success.
     */
    private fun startBindingAlexaAccount(authCode: String?, needUnbind: Boolean) {
        if (TextUtils.isEmpty(authCode)) {
            showToast(false, R.string.setting_bind_failed_alert)
        } else if (needUnbind) {
            unBindingAlexaAccount(authCode!!)
        } else {
            bindingAlexaAccount(authCode!!)
        }
    }

    /**
     * A response with CODE "0" chains to bindingAlexaAccount with the same authCode. Any other
     * CODE, a missing body or a network failure shows the failure toast, which ends the dialog.
     */
    private fun unBindingAlexaAccount(authCode: String) {
        val token = ZJViewerSdk.getInstance().userInstance.userToken!!
        val req = AccountBindingReq(
            AccountBindingReq.BODYBean(
                token
            )
        )
        val retrofit: Retrofit = RetrofitClientFactory.newInstance().createDefaultRetrofit()
        val api: CloudApi = retrofit.create(CloudApi::class.java)
        api.unlinkAlexaAccount(req).enqueue(object : Callback<NetWrokRequestResp> {
            override fun onFailure(call: Call<NetWrokRequestResp>, t: Throwable) {
                ZJLog.d("OrderWebPageActivity1", "bindingAlexaAccount binding Alexa account failure")
                showToast(false, R.string.setting_bind_failed_alert)
            }

            override fun onResponse(
                call: Call<NetWrokRequestResp>,
                response: Response<NetWrokRequestResp>
            ) {
                val respBody = response.body()
                if (respBody?.CODE == "0") {
                    bindingAlexaAccount(authCode)
                } else {
                    showToast(false, R.string.setting_bind_failed_alert)
                }
            }
        })
    }

    /**
     * The request carries authCode and the user token, with null in the second position. On
     * success the page hears about it through the JavaScript call below.
     */
    private fun bindingAlexaAccount(authCode: String) {
        val token = ZJViewerSdk.getInstance().userInstance.userToken!!
        val req = AccountLinkAlexaReq(
            AccountLinkAlexaReq.BODYBean(
                authCode,
                null, token
            )
        )
        val retrofit: Retrofit = RetrofitClientFactory.newInstance().createDefaultRetrofit()
        val api: CloudApi = retrofit.create(CloudApi::class.java)
        api.getAccountLinkingStatus(req).enqueue(object : Callback<NetWrokRequestResp> {
            override fun onFailure(call: Call<NetWrokRequestResp>, t: Throwable) {
                ZJLog.d("OrderWebPageActivity1", "bindingAlexaAccount binding Alexa account failure")
                showToast(false, R.string.setting_bind_failed_alert)
            }

            override fun onResponse(
                call: Call<NetWrokRequestResp>,
                response: Response<NetWrokRequestResp>
            ) {
                val respBody = response.body()
                // On success the page is told through torrelia.success(100008). Every path ends in
                // showToast, which dismisses the progress dialog.
                if (response.isSuccessful && respBody != null && respBody.CODE == "0") {
                    ZJLog.i("bindingAlexaAccount", "url:javascript:torrelia.success(100008,{});")
                    cloud_buy_webview.evaluateJavascript("javascript:torrelia.success(100008,{});", null)
                    showToast(true, R.string.setting_hud_bind_success)
                } else {
                    showToast(false, R.string.setting_bind_failed_alert)
                }
            }
        })
    }

    /**
     * Resets the title bar first, then matches URL substrings in order, and only the first match
     * applies. Cloud and photo pages get a transparent title bar overlaying the page.
     * packageManage gets an order-list icon. The orderList page gets a redemption text button.
     * smsPro pages get a bottom margin on devices with a notch.
     */
    private fun checkPageUI(url : String) {
        resetTitleUI()
        if (url.contains("careProcloud/#/cloud") || url.contains("careProcloud/#/photo")) {
            topLine.setBackgroundColor(Color.TRANSPARENT)
            title_content.visibility = View.GONE
            titleLayout.visibility = View.VISIBLE
            titleLayout.setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = webview_pb.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = View.NO_ID
            // 0 is ConstraintLayout's PARENT_ID, so the progress bar sits at the top of the
            // parent, beneath the transparent title bar, rather than under title_layout.
            layoutParams.topToTop = 0
            webview_pb.layoutParams = layoutParams
            if (loadFail) {
                load_fail_top_bg.visibility = View.VISIBLE
            }
            load_fail_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f7f7f7))
        } else if (url.contains("careProcloud/#/packageManage")) {
            right_btn.visibility = View.VISIBLE
            right_img.visibility = View.VISIBLE
            right_img.setImageResource(R.mipmap.web_order)
            // The title bar is reset before the order list loads, so this button does not linger
            // until the next message 11 sets up the new page.
            right_btn.setOnClickListener {
                resetTitleUI()
                val url = WebUrls.buildOrderListUrl()
                cloud_buy_webview.loadUrl(url)
            }
        } else if (url.contains("wap/careProcloud/orderList")) {
            right_btn.visibility = View.VISIBLE
            right_text.visibility = View.VISIBLE
            right_text.setText(R.string.activation_code_redemption)
            right_btn.setOnClickListener {
                resetTitleUI()
                val urlType = "javascript:torrelia.comfunction();"
                cloud_buy_webview.loadUrl(urlType)
            }
        } else if (url.contains("wap/smsPro/")) {
            if (NotchUtils.hasNotch()) {// 适配挖孔屏
                val height: Int = NotchUtils.getNotchHeight()
                val layoutParams = cloud_buy_webview.layoutParams as ViewGroup.MarginLayoutParams?
                if (null != layoutParams) {
                    // The bottom margin equals the notch height reported by NotchUtils.
                    layoutParams.bottomMargin = height
                }
                cloud_buy_webview.layoutParams = layoutParams
            }
        }
    }

    /**
     * Restores the default title bar: hides the right-side views, clears their content and
     * listener, applies the navigation colors, and attaches the progress bar below title_layout.
     * It undoes whatever a previous checkPageUI branch changed.
     */
    private fun resetTitleUI() {
        right_img.setImageResource(0)
        right_text.text = ""
        right_btn.setOnClickListener { }
        right_btn.visibility = View.INVISIBLE
        right_img.visibility = View.GONE
        right_text.visibility = View.GONE
        topLine.visibility = View.VISIBLE
        title_content.visibility = View.VISIBLE
        titleLayout.visibility = View.VISIBLE
        val layoutParams = webview_pb.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = View.NO_ID
        layoutParams.topToBottom = R.id.title_layout
        webview_pb.layoutParams = layoutParams
        titleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.navigation_color))
        topLine.setBackgroundColor(ContextCompat.getColor(this, R.color.navigation_color))
        load_fail_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        load_fail_top_bg.visibility = View.GONE
    }

    /**
     * Posts to the UI thread so callers on any thread can use it. It always dismisses the progress
     * dialog, which is how the binding flow and BindingStatusCallback end it.
     */
    override fun showToast(isSuccess : Boolean, msgId : Int) {
        runOnUiThread {
            if (isSuccess) {
                showSuccessToast(msgId)
            } else {
                showFaildToast(msgId)
            }
            dismissDialog()
        }
    }

    /**
     * Reads the previous history entry before goBack so cloudUrl tracks the page being returned
     * to. For example, with history [A, B] and current index 1, backUrl is A. With no history the
     * activity finishes.
     */
    private fun webViewGoBack() {
        if (cloud_buy_webview.canGoBack()) {
            val backList = cloud_buy_webview.copyBackForwardList()
            val backUrl: String? = backList.getItemAtIndex(backList.currentIndex - 1)?.originalUrl
            cloud_buy_webview.goBack()
            if (backUrl != null && (cloudUrl != backUrl)) {
                cloudUrl = backUrl
            }
            if (backUrl != null && backUrl.contains(
                        "wap/careProcloud/orderList.html"
                    )
            ) {
                // Going back to the order list shows the right-side button again.
                setRightBtnVisible(true)
            }
        } else {
            finish()
        }
    }

    /**
     * Runs on every return to the foreground, so while isGoogle is set the page receives
     * torrelia.success(100009) each time.
     */
    override fun onStart() {
        super.onStart()
        cloudBase?.setCallback()
        if (isGoogle) {
            ZJLog.i("bindingGoogleHomeAccount", "url:javascript:torrelia.success(100009,{});")
            cloud_buy_webview.evaluateJavascript("javascript:torrelia.success(100009,{});", null)
        }
    }

    /**
     * Any payResultCode other than the -10000 sentinel is handed to CloudBase on every resume.
     */
    override fun onResume() {
        super.onResume()
        val code: Int = BaseApplication.payResultCode
        if (code != -10000) {
            cloudBase?.wxPayResult(code)
        }
    }
    /**
     * Unlike webViewGoBack, this finishes instead of navigating when cloudUrl contains "payment".
     * It also reads originalUrl after calling goBack rather than before.
     */
    override fun onClick(view: View) {
        if (cloud_buy_webview.canGoBack() && cloudUrl != null && !cloudUrl!!.contains("payment")) {
            cloud_buy_webview.goBack()
            if (cloud_buy_webview.originalUrl != null && cloud_buy_webview
                    .originalUrl.contains(
                        "wap/careProcloud/orderList.html"
                    )
            ) {
                setRightBtnVisible(true)
            }
            if ((cloudUrl != cloud_buy_webview.originalUrl)) {
                cloudUrl = cloud_buy_webview.originalUrl
            }
        } else {
            finish()
        }
    }

    /**
     * A non-empty web_url that differs from the current one replaces the intent and runs initView
     * again, which reloads through setCloudBase. startBindingAlexa runs for every new intent and
     * does nothing unless the data URI carries a code.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val newUrl = intent?.getStringExtra("web_url")
        if (!newUrl.isNullOrEmpty() && cloudUrl != newUrl) {
            setIntent(intent)
            initView()
        }
        startBindingAlexa(intent)
    }

    /**
     * Besides tearing down CloudBase, it closes the "fuli_reward" ad and resumes
     * "fuli_interstitial", the interstitial that playRewardedAd chains after a rewarded ad closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        cloudBase?.destory()
        AdManager.instance.closeAd("fuli_reward")
        AdManager.instance.resumeAd("fuli_interstitial")
    }
}
