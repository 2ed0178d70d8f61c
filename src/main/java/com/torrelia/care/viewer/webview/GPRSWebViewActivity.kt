/*
 * Hosts a web page for buying and managing 4G data plans for the user's 4G-capable cameras, and
 * keeps the native title-bar buttons in step with the page's history. onCreate reads the intent
 * extras, builds the handler and loading dialog, then initData and initView build the device JSON
 * and wire up the controls. initView hands the WebView to a CloudBase, which loads the URL and
 * reports back through GprsHandler messages and the progress-dialog callback. The static payment
 * result is reset on create and passed to CloudBase in onResume. onDestroy tears down the WebView
 * before CloudBase.
 */
package com.torrelia.care.viewer.webview

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.cloud.CloudBase
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.care.viewer.prologin.MainLoginActivity
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.Data
import com.torrelia.framwork.bean.GPRSQuerydata
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.push.BasicNotificationManager
import com.torrelia.framwork.utiles.BitmapUtils
import com.torrelia.framwork.manager.LiveImageManager
import com.torrelia.framwork.utiles.DialogHelper
import app.url.WebUrls
import dialog.DialogCallback
import event.FinishActivityEvent
import org.json.JSONObject
import java.lang.ref.WeakReference

class GPRSWebViewActivity : BasicActivity() {
    /**
     * Non-cancelable dialog that CloudBase shows and hides through the ProgressDialogCallback
     * passed in loadWebview.
     */
    private var loadingDialog: ProgressDialog? = null
    private var webview: WebView? = null
    private lateinit var webviewPb: ProgressBar
    private lateinit var titleContent: TextView
    private var purchaseHistory: ImageView? = null
    /**
     * JSON list of the user's 4G cameras, built once by getGprsDeviceJson during initData.
     */
    private lateinit var deviceList: String
    /**
     * Start URL from the "web_url" extra; CloudBase loads it, and initView checks whether it is
     * the basic init page.
     */
    private var loaderUrl: String? =  null
    private var titleText1: String? = null
    private lateinit var loadingFaildLayout: View
    private var isShowOrder= false
    private  var deviceId: String?=null
    /**
     * Read when the skip button is clicked, so the assignment at the end of the init-page branch
     * in initView still takes effect.
     */
    private var isWhetherBuy: Boolean = false
    /**
     * Created in loadWebview; onResume and onDestroy use it and assume initView has already run.
     */
    private lateinit var cloudBase: CloudBase
    private lateinit var gprsHandler: GprsHandler
    private var deviceCardNumber: String? = null
    private var is4GDevice = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before setContentView, which is why it precedes super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // Turned off while this screen is open and turned back on in onDestroy.
        BasicNotificationManager.fullScreenAlert = false
        // Resets the static payment result to the value that onResume treats as "nothing to
        // report", so a result left from an earlier screen is not forwarded.
        BaseApplication.payResultCode = -10000
        setContentView(true, R.layout.base_web_view_activity)
        deviceId = intent.getStringExtra("deviceId")
        isShowOrder = intent.getBooleanExtra("is_show_order", false)
        loadingDialog = ProgressDialog(this)
        loadingDialog!!.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        gprsHandler = GprsHandler(this)
        initData()
        initView()
        // Any FinishActivityEvent with isFinish() true closes this screen; the subscription is
        // tied to this activity and released by Bus.unregister in onDestroy.
        Bus.observe<FinishActivityEvent>().subscribe {
            if (it.isFinish()) {
                ZJLog.d("GPRSWebViewActivity12", "finish2")
                finish()
            }
        }.registerInBus(this)
    }

    fun initData() {
        // Builds the JSON before initView runs, so the device list is ready when the page is
        // configured.
        deviceList = getGprsDeviceJson()!!
        deviceCardNumber = intent.getStringExtra("phone_number")

        titleText1 = intent.getStringExtra("title")

        loaderUrl = intent.getStringExtra("web_url")
    }

    fun initView() {
        titleContent = findViewById(R.id.title_content)
        purchaseHistory = findViewById(R.id.purchase_history)
        purchaseHistory?.visibility = View.GONE
        titleContent.text = titleText1
        // Tapping this view leaves for the main screen and then closes this one.
        val addData: View = findViewById(R.id.zanwei)
        addData.setOnClickListener {
            toMainActivity()
            finish()
        }
        val backLayout: View = findViewById(R.id.back_layout)
        backLayout.setOnClickListener { goBack() }
        webview = findViewById(R.id.webview)
        webSettings(webview!!)
        loadingFaildLayout = findViewById(R.id.loading_faild_layout)
        webviewPb = findViewById(R.id.webview_pb)
        val refreshBtn: View = findViewById(R.id.refresh_loading)
        // Clears CloudBase's failure flag before reloading, so a new failure can show the error
        // layout again.
        refreshBtn.setOnClickListener {
            cloudBase.reSetFaildFlag(true)
            webview!!.reload()
        }
        // Runs before the init-page check below, so CloudBase starts loading regardless of which
        // page was requested.
        loadWebview()
        if (loaderUrl != null) {
            // On the first-time package page there is no back arrow. A skip button replaces the
            // right-hand action, and the title becomes the package-selection title.
            if (loaderUrl!!.contains("4G/init/basic.html")) {
                findViewById<View>(R.id.back_img).visibility = View.INVISIBLE
                addData.visibility = View.GONE
                val jumpBtn: View = findViewById(R.id.jump)
                jumpBtn.visibility = View.VISIBLE
                val packageTitle = findViewById<TextView>(R.id.title_content)
                packageTitle.setText(R.string.package_select_title)
                jumpBtn.setOnClickListener {
                    // If the intent says a package was bought, skipping asks for confirmation
                    // first. Only the confirm choice leaves for the main screen; cancel just
                    // dismisses the dialog.
                    if (isWhetherBuy) {
                        val y = DialogHelper.create()
                        y.showLayoutWithCallback(this, object : DialogCallback {
                            override fun onCancel() {
                                y.dismiss()
                            }

                            override fun onConfirm() {
                                toMainActivity()
                            }
                        })
                        y.setContent(getString(R.string.reminder_tips))
                        y.setTitle(getString(R.string.account_reminder))
                        y.setLeftText(getString(R.string.banner_advertisement_tips))
                        y.setRightText(getString(R.string.camera_flow_recharge))
                        y.setLeftTextColor(R.color.color_888888)
                        y.setRightTextColor(R.color.color_007AFF)
                    } else {
                        toMainActivity()
                    }
                }
                isWhetherBuy = intent.getBooleanExtra("WHETHER_BUY_PACKAGE", false)
            }
        }
        purchaseHistory?.setOnClickListener {
            val intent2 = Intent(this, QueryTrafficActivity::class.java)
            val url = WebUrls.buildChargeHistory4GUrl(
                HmSdk.getInstance().userInstance.userId
            )
            intent2.putExtra("web_url", url)
            // Request code 3600 is matched in onActivityResult, so the history screen can close
            // this one as well.
            startActivityForResult(intent2, 3600)
        }
    }

    /**
     * Connects CloudBase to this activity. It gets the handler for status messages, the start URL,
     * the WebView and callbacks that touch the dialog only while the activity is not finishing.
     */
    private fun loadWebview() {
        cloudBase = CloudBase()
        cloudBase.initLauncher(this)
        cloudBase.setCloudBase(this, "", gprsHandler, loaderUrl, 1000,webview,object :
            CloudBase.ProgressDialogCallback {
            override fun onShowProgressDialog() {
                if (!isFinishing){
                    loadingDialog?.show()
                }
            }

            override fun onDismissProgressDialog() {
                if(!isFinishing){
                    loadingDialog?.dismiss()
                }
            }
        })
        cloudBase.initWebView(findViewById<TextView>(R.id.title_content))
    }

    /**
     * Receives status codes from CloudBase and applies them to the activity's views on the
     * handler's thread.
     */
    class GprsHandler : Handler {
        lateinit var activity: GPRSWebViewActivity

        constructor(context: GPRSWebViewActivity) {
            this.activity = WeakReference<GPRSWebViewActivity>(context).get()!!
        }

        override fun handleMessage(msg: Message) {
            // Drops messages that arrive while the activity is closing, when its views may already
            // be torn down.
            if (activity.isFinishing) {
                return
            }
            // Removes still-queued messages with the same code, so older duplicates are skipped
            // once this one runs.
            activity.gprsHandler.removeMessages(msg.what)
            when (msg.what) {
                -1 -> activity.loadingFaildLayout.visibility =
                    View.VISIBLE
                // arg1 carries the load percent. For example, 45 shows the bar at 45, and 100 or
                // more hides it.
                0 -> {
                    val progress = msg.arg1
                    activity.webviewPb.setProgress(progress)
                    if (progress >= 100) {
                        activity.webviewPb.setVisibility(View.GONE)
                    } else {
                        activity.webviewPb.setVisibility(View.VISIBLE)
                    }
                }
                2 -> {
                    // Calls the page's own failure function inside the WebView.
                    val url1: String = "javascript:torrelia.failure();"
                    ZJLog.i("get4GDeviceListInfo", "url:$url1")
                    activity.webview!!.loadUrl(url1)
                }
                5, 7, 8 -> {
                }
                10 -> activity.loadingFaildLayout.visibility = View.GONE
                // Opens the main screen without finishing this activity.
                10000 -> {
                    val intent=Intent(activity, CareMainActivity::class.java)
                    activity.startActivity(intent)
                }
                else -> {
                }
            }
        }
    }

    private fun webSettings(view: WebView) {
        val settings = view.settings
        // The loaded pages need DOM storage.
        settings.domStorageEnabled = true
    }

    /**
     * Collects every camera whose device info reports 4G support. It adds its name (falling back
     * to the default name when empty), encoded snapshot icon, online flag (1 or 0), data-card
     * number and id, then wraps the list in GPRSQuerydata with code "1000" and serializes it with
     * Gson. With no 4G cameras the JSON holds an empty list and is4GDevice stays false.
     */
    fun getGprsDeviceJson(): String? {
        val cameraDeviceList: List<Device> = ZJViewerSdk.getInstance().groupManagerInstance.deviceListEntity
            .getCameraDeviceList(this)
        val gson = Gson()
        val devices = ArrayList<Data>()
        for (device in cameraDeviceList) {
            val deviceInfo: DeviceBean? = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo
            val cardNumber = DeviceManager.getInstance().getGprsCardNumber(device.deviceId)
            if (deviceInfo != null && deviceInfo.isSupport4G) {
                val icon = BitmapUtils.instance
                    .encodeBitmap(LiveImageManager.getInstance().decodeBitmap(device.deviceId))
                val online = if (ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo.isSupport4G) {
                    if (DeviceManager.getInstance().isDeviceOnline(device.deviceId)) 1 else 0
                } else {
                    if (DeviceManager.getInstance().isDeviceOnline(device.deviceId)) 1 else 0
                }
                val defaultName = resources.getString(R.string.default_new_device_name)
                val name = if (TextUtils.isEmpty(deviceInfo.deviceName)) defaultName else deviceInfo.deviceName
                devices.add(Data(name, icon, online, cardNumber, device.deviceId))
                is4GDevice = true
            }
        }
        val infoItem = GPRSQuerydata("1000", devices)
        return gson.toJson(infoItem)
    }

    /**
     * Before going back, if the previous history entry is the basic init page, switches the title
     * bar to the init-page layout (skip button only). It then goes back in the WebView or, with no
     * history left, closes the activity.
     */
    override fun goBack() {
        val mWebBackForwardList = webview!!.copyBackForwardList()
        val size = mWebBackForwardList.size
        val backPageUrl = myLastUrl()
        if (!TextUtils.isEmpty(backPageUrl)) {
            if (backPageUrl.contains("websvr.smartcloudcon.com/4G/init/basic.html")) {
                findViewById<View>(R.id.back_layout).visibility = View.GONE
                findViewById<View>(R.id.zanwei).visibility = View.GONE
                findViewById<View>(R.id.jump).visibility = View.VISIBLE
                findViewById<View>(R.id.back_img).visibility = View.GONE
                purchaseHistory?.visibility = View.GONE
            }
        }

        Log.e("gobakcList", "canGoBack = $size")
        if (webview!!.canGoBack()) {
            webview!!.goBack()
        } else {
            ZJLog.d("GPRSWebViewActivity12", "finish1")
            finish()
        }
    }

    /**
     * Returns the URL of the history entry just before the current one. Returns an empty string if
     * there is no WebView, the history is empty or that entry is null, so callers can use
     * contains() without a null check.
     */
    fun myLastUrl(): String {
        var backPageUrl = ""
        if (webview != null) {
            val webBackForwardList = webview!!.copyBackForwardList()
            if (webBackForwardList.size > 0) {
                val item =
                    webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex - 1)
                if (item != null) {
                    backPageUrl = item.url
                    Log.e("gobakcList123", "backPageUrl = $backPageUrl")
                    return backPageUrl
                }
            }
        }
        return backPageUrl
    }

    /**
     * Adjusts the title bar only for a history that starts at the basic init page. With two
     * entries whose previous one is that page, the back controls come back and skip is hidden.
     * With up to three entries and a previous page that is something else, including none at all,
     * the back controls are hidden and skip is shown.
     */
    fun canGoBack(index: Int) {
        val backPageUrl = myLastUrl()
        val mWebBackForwardList = webview?.copyBackForwardList()
        val size = mWebBackForwardList?.size ?: 0
        Log.e("gobakcList12", "canGoBack = $size")
        if (size > 0) {
            val firstItem = mWebBackForwardList?.getItemAtIndex(0)
            if (firstItem != null && !firstItem.url.contains("websvr.smartcloudcon.com/4G/init/basic.html")) {
                return
            }
            if (size == 2 && backPageUrl.contains("websvr.smartcloudcon.com/4G/init/basic.html") == true) {
                findViewById<View>(R.id.back_layout)?.visibility = View.VISIBLE
                findViewById<View>(R.id.zanwei)?.visibility = View.VISIBLE
                findViewById<View>(R.id.back_img)?.visibility = View.VISIBLE
                findViewById<View>(R.id.jump)?.visibility = View.GONE
            } else if (size <= 3 && backPageUrl.contains("websvr.smartcloudcon.com/4G/init/basic.html") == false) {
                findViewById<View>(R.id.back_layout)?.visibility = View.GONE
                findViewById<View>(R.id.zanwei)?.visibility = View.GONE
                findViewById<View>(R.id.back_img)?.visibility = View.GONE
                findViewById<View>(R.id.jump)?.visibility = View.VISIBLE
            }
        }
    }

    fun toFlowDetails(jsonInfo: String){
        val jsonObject = JSONObject(jsonInfo)
        val tipInfo = jsonObject.getString("icon")
        if(TextUtils.isEmpty(tipInfo)){

        }
    }
    /**
     * Only leaves for the main screen when the first-charge URL built with empty arguments points
     * at the basic init page; otherwise nothing happens.
     */
    fun toMainActivity() {
        val url = WebUrls.buildFirstCharge4GUrl("", "", "")
        if (url.contains("4G/init/basic.html")) {
            backToMainActivity()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (3600 == requestCode) {
            // Closes this screen as well only when the history screen returns result 6301 with a
            // "finish" extra set to true.
            if (resultCode == 6301 && data != null) {
                val finish = data.getBooleanExtra("finish", false)
                if (finish) {
                    ZJLog.d("GPRSWebViewActivity12", "finish3")
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        // Loads blank content and clears history, then detaches the WebView from its parent before
        // destroying it. Nulling the field afterwards means later code here must not use webview.
        webview!!.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webview!!.clearHistory()
        (webview!!.parent as ViewGroup).removeView(webview!!)
        webview!!.destroy()
        webview = null
        cloudBase.destory()
        // Restores the flag that onCreate turned off.
        BasicNotificationManager.fullScreenAlert = true
        super.onDestroy()
        Bus.unregister(this)
    }

    override fun reLoginToActivity() {
        val restartIntent = Intent()
        // NEW_TASK together with CLEAR_TASK empties the task, so the login screen becomes its only
        // activity.
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        restartIntent.setClass(this, MainLoginActivity::class.java)
        startActivity(restartIntent)
    }

    override fun onResume() {
        super.onResume()
        // Forwards a payment result stored while this screen was in the background; the reset
        // value from onCreate means none is pending.
        if (BaseApplication.payResultCode != -10000) cloudBase.wxPayResult(BaseApplication.payResultCode)
    }

}
