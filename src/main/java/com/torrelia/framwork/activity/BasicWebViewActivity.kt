/*
 * Hosts a WebView page about cellular-capable cameras. It also hands that page a JSON list of the
 * devices through the JS bridge. initData builds the device JSON and reads the title, URL and card
 * number from the intent. initView configures the WebView and attaches the chrome and page
 * clients, then calls loading(). loading() shows either an operator notice, the requested URL or a
 * fallback URL. The page client, the progress callback and the refresh button share finsh_flag, so
 * that a failed load keeps its failure layout visible until a new page starts or the user retries.
 */
package com.torrelia.framwork.activity

import android.annotation.TargetApi
import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import app.url.WebUrls
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.google.gson.Gson
import com.hm.base.BaseApplication
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.Data
import com.torrelia.framwork.bean.GPRSQuerydata
import com.torrelia.framwork.jsbridge.JSBridge
import com.torrelia.framwork.jsbridge.TitleWebChromeClient
import com.torrelia.framwork.jsbridge.callBack.JavaCallJS
import com.torrelia.framwork.jsbridge.callBack.JsFunctionHandler
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.BitmapUtils
import com.torrelia.framwork.utiles.DeviceIdHelper
import java.util.regex.Matcher
import java.util.regex.Pattern

open class BasicWebViewActivity : BasicActivity(), TitleWebChromeClient.WebProgressListener, JsFunctionHandler {
    var loaderUrl: String? = null
    var titleText: String? = null
    private lateinit var zanwei: View
    private lateinit var webview: WebView
    private lateinit var webview_pb: ProgressBar
    /**
     * 0 means no request has failed since the last page start or refresh, and 1 means one has.
     * While it is 1, neither onPageFinished nor onLoadingProgress hides loading_faild_layout.
     */
    var finsh_flag = 0
    private lateinit var back_layout: View
    private lateinit var title_content: TextView
    private lateinit var loading_faild_layout: View
    private lateinit var refresh_loading: TextView
    private lateinit var card_number_not_operator_layout: View
    private lateinit var non_cooperative_tv: TextView
    /**
     * Set only as a side effect of reading gprsDeviceJson, when at least one 4G device passes the
     * card-number filter. loadWebview depends on it, so the JSON must be read before loading()
     * runs.
     */
    var is4GDevice = false
    lateinit var client: WebClient
    lateinit var deviceList: String
    var deviceCardNumber: String? = null
    /**
     * Records which URL loadWebview chose: true for loaderUrl, false for the fallback.
     */
    var isSupport4g = false

    /**
     * Each read queries the SDK again and rebuilds the list. For every 4G device it adds the
     * device name (or the default name if empty), the encoded image, an online flag, the card
     * number and the device id. Example: one online 4G camera plus one camera without 4G gives a
     * list with one entry whose onLineType is 1.
     */
    private val gprsDeviceJson: String
        private get() {
            val gprsDeviceEntityList: MutableList<Device> = ZJViewerSdk.getInstance().groupManagerInstance.deviceListEntity.getCameraDeviceList(this)
            val gson = Gson()
            val dataList = ArrayList<Data>()
            for (deviceEntity in gprsDeviceEntityList) {
                val nDeviceInfo: DeviceBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceEntity.deviceId).deviceInfo
                val gprsCardNumbwe: String? = DeviceManager.getInstance().getGprsCardNumber(deviceEntity.deviceId)
                if (nDeviceInfo.isSupport4G) {
                    // Skip 4G devices whose card number contains the all-zero value
                    if (gprsCardNumbwe!!.contains("0000000000000000000")) {
                        continue
                    }
                    // A null result from encodeBitmap becomes an empty string, so the Data image
                    // field is never null.
                    val image: String = BitmapUtils.instance.encodeBitmap(DeviceIdHelper.getInstance(this).getDeviceImage(deviceEntity.deviceId)) ?: ""
                    var onLineType = 0
                    if (DeviceManager.getInstance().isDeviceOnline(deviceEntity.deviceId)) {
                        onLineType = 1
                    }
                    val gprsName = if (TextUtils.isEmpty(nDeviceInfo.getDeviceName())) resources.getString(R.string.default_new_device_name) else nDeviceInfo.getDeviceName()
                    dataList.add(Data(gprsName, image, onLineType, gprsCardNumbwe, deviceEntity.deviceId))
                    is4GDevice = true
                }
            }
            // The list is wrapped with a fixed code string and serialized by Gson. An empty list
            // still produces valid JSON.
            val gprsQuerydata = GPRSQuerydata("1000", dataList)
            return gson.toJson(gprsQuerydata)
        }
    open val layoutResId: Int
        get() = R.layout.base_web_view_activity

    open fun getTitleView(): TextView? {
        return null
    }

    /**
     * Runs once from initView and also initializes the JS bridge with this activity.
     * clearCache(true) together with LOAD_NO_CACHE makes every load, including reloads, go to the
     * network.
     */
    private fun webSettings(web: WebView) {
        val settings: WebSettings = web.settings
        JSBridge.getInstance().initBase(this)

        web.clearCache(true)
        settings.setBuiltInZoomControls(false)
        settings.setJavaScriptEnabled(true) //设置支持Js交互
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setBlockNetworkImage(false)
        settings.setGeolocationEnabled(true) //启用地理定位
        settings.setDomStorageEnabled(true) //开启DOM存储
        settings.setDatabaseEnabled(true) //开启数据库
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        settings.setUseWideViewPort(true) //自适应调整
        settings.setDefaultTextEncodingName("utf-8")
        settings.setLoadWithOverviewMode(true)
        settings.setAllowUniversalAccessFromFileURLs(false) //file页面不可跨源访问
        settings.setAllowFileAccess(true) //设置可以访问文件
        settings.setAllowFileAccessFromFileURLs(false)


        // 设置允许在https，http环境下加载图片
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }


    /**
     * Walks back through the WebView history first and closes the activity only when no earlier
     * page remains.
     */
    override fun goBack() {
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            finish()
        }
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData must come before initView, because initView ends in loading(), which reads
        // titleText, deviceCardNumber, loaderUrl and is4GDevice.
        setContentView(true, layoutResId)
        initData()
        initView()
    }

    /**
     * 初始化数据
     */
    open fun initData() {
        // The JSON is computed once here. Later device changes do not reach the page until the
        // activity is recreated.
        deviceList = gprsDeviceJson
        if (intent != null) {
            deviceCardNumber = intent.getStringExtra("phone_number")
            titleText = intent.getStringExtra("title")
            loaderUrl = intent.getStringExtra("web_url")
        }
    }

    /**
     * 初始化View
     */
    open fun initView() {
        zanwei = findViewById(R.id.zanwei)
        webview = findViewById<View>(R.id.webview) as WebView
        webview_pb = findViewById<View>(R.id.webview_pb) as ProgressBar
        back_layout = findViewById(R.id.back_layout)
        title_content = findViewById<View>(R.id.title_content) as TextView
        refresh_loading = findViewById<View>(R.id.refresh_loading) as TextView
        non_cooperative_tv = findViewById(R.id.non_cooperative_tv)
        loading_faild_layout = findViewById(R.id.loading_faild_layout)
        card_number_not_operator_layout = findViewById(R.id.card_number_not_operator_layout)
        zanwei.setOnClickListener { finish() }
        back_layout.setOnClickListener { goBack() }
        webSettings(webview)
        // This local val shadows the client field. The title view is attached only when a subclass
        // overrides getTitleView to return one.
        val client = TitleWebChromeClient(this)
        if (getTitleView() != null) {
            client.setTitleView(getTitleView()!!)
        }
        webview.setWebChromeClient(client)
        this.client = WebClient(this)
        webview.setWebViewClient(this.client)
        loading()
    }

    /**
     * Both handlers are no-ops in this class.
     */
    override fun zenvoDorServiceByMoney(functionId: String, jsonInfo: String) {}
    override fun toFlowDetails(functionId: String, jsonInfo: String) {}
    /**
     * Answers a page request by calling back the same functionId with the cached device JSON.
     * jsonInfo is ignored.
     */
    override fun get4GDeviceListInfo(functionId: String, jsonInfo: String) {
        ZJLog.i("DeviceListInfo", "deviceList = " + deviceList)
        val javaCallJS: JavaCallJS = JavaCallJS.getInstance()
        javaCallJS.callJS(webview, functionId, deviceList)
    }

    open fun loading() {
        if (TextUtils.isEmpty(titleText)) {
            title_content.setText("")
        } else {
            title_content.setText(titleText)
        }
        back_layout.setOnClickListener { goBack() }
        // An 11-digit card number shows the non-cooperative operator notice instead of the page
        val p: Pattern = Pattern.compile("^\\d{11}$")
        // A null or empty card number is matched as "", which never matches. Example:
        // "13800138000" (11 digits) matches, but "1380013800" (10 digits) goes on to loadWebview.
        val matcher: Matcher = p.matcher(if (!TextUtils.isEmpty(deviceCardNumber)) deviceCardNumber!! else "")
        if (matcher.find()) {
            non_cooperative_tv.text = String.format(getString(R.string.camera_non_cooperative), getString(R.string.app_name_pro))
            card_number_not_operator_layout.visibility = View.VISIBLE
            webview.visibility = View.GONE
        } else {
            loadWebview()
        }
        // Clearing the flag before reload lets a successful retry hide the failure layout again.
        refresh_loading.setOnClickListener {
            finsh_flag = 0
            webview!!.reload()
        }
    }

    open fun loadWebview() {
        var loadUrl = ""
        // && binds tighter than ||, so the fallback loads when the URL is empty, when no 4G device
        // was found, or when a non-empty card number contains the marker string. Example: URL set,
        // is4GDevice true and card number null gives loaderUrl.
        if (TextUtils.isEmpty(loaderUrl) || !is4GDevice || !TextUtils.isEmpty(deviceCardNumber) && deviceCardNumber!!.contains("0000000000000000000")) {
            loadUrl = WebUrls.buildNo4GDeviceUrl()
            isSupport4g = false
            webview.loadUrl(loadUrl)
        } else {
            webview.loadUrl(loaderUrl!!)
            isSupport4g = true
        }
    }

    /**
     * When progress reaches 100 the bar hides. The failure layout is hidden only if no error has
     * been flagged, so a completed error page does not erase the notice.
     */
    override fun onLoadingProgress(progress: Int) {
        webview_pb!!.progress = progress
        if (progress >= 100) {
            webview_pb!!.visibility = View.GONE
            if (finsh_flag == 0) loading_faild_layout.visibility = View.GONE
        } else {
            webview_pb!!.visibility = View.VISIBLE
        }
    }

    /**
     * Drives the visibility of the WebView and the failure layout from page lifecycle events,
     * sharing finsh_flag with onLoadingProgress and the refresh button.
     */
    inner class WebClient : WebViewClient {
        val activity: BasicWebViewActivity

        constructor(activity: BasicWebViewActivity) {
            this.activity = activity
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // The page is revealed only when no error occurred during this load.
            if (finsh_flag == 0) {
                webview.setVisibility(View.VISIBLE)
                loading_faild_layout.setVisibility(View.GONE)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Each new navigation starts with a clean error state.
            finsh_flag = 0
        }

        @TargetApi(21)
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // The flag is set for every failing request, subresources included. Only a main-frame
            // failure swaps the page for the failure layout and refresh button.
            finsh_flag = 1
            super.onReceivedError(view, request, error);
            if (request!!.isForMainFrame()) {
                refresh_loading.setVisibility(View.VISIBLE)
                loading_faild_layout.setVisibility(View.VISIBLE)
                webview.setVisibility(View.INVISIBLE)
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            if (BaseApplication.isGooglePlayVersion()) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this@BasicWebViewActivity)
                builder.setMessage("ssl cert invalid")
                builder.setPositiveButton("continue") { dialog, which -> handler!!.proceed() }
                builder.setNegativeButton("cancel") { dialog, which ->
                    handler!!.cancel()
                }
                val dialog: AlertDialog = builder.create()
                dialog.show()
            } else {
                handler!!.cancel()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val hitTestResult = view!!.hitTestResult
            // Returning true stops the WebView from loading a non-empty URL when there is no
            // hit-test result. All other cases keep the default behaviour.
            return if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                true
            } else super.shouldOverrideUrlLoading(view, url)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // On M and later this returns after super, leaving view changes to the request-based
            // overload. Below M, any error hides the page and shows the failure layout without
            // touching finsh_flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return
            }
            loading_faild_layout!!.visibility = View.VISIBLE
            webview!!.visibility = View.INVISIBLE
        }

    }
}
