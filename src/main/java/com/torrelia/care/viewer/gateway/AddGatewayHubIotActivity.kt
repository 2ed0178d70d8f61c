/*
 * Drives a screen that searches for sub-devices of a gateway while a countdown of up to 180
 * seconds runs, and shows each one found as an icon. onCreate reads the gateway from the intent
 * and loads a list from GatewayIotManager that is later used to filter results; initVeiw then
 * starts a search through the viewer SDK. A successful search starts a loop on an IO coroutine
 * scope that watches the gateway's online status and drives contineuCountDown. Each tick of the
 * countdown asks the SDK for sub-device statuses, and the main thread redraws the icons and the
 * found count. The search ends when the countdown reaches zero, when the gateway is seen offline
 * (a dialog then closes the screen), or when the user opens the list screen.
 */
package com.torrelia.care.viewer.gateway

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.packages.DensityUtil
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean
import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.GatewayDeviceBean
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.GatewayIotManager
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.NetworkUtils
import com.torrelia.framwork.view.AddGatewayHubIotListView
import dialog.DialogCallback
import group.CacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import event.EventMessage
import androidx.core.content.ContextCompat
import java.util.Locale

class AddGatewayHubIotActivity : BasicActivity() {

    /**
     * Must be present in the intent under intent_device, because onCreate, updateStatus calls and
     * contineuCountDown dereference it with !!.
     */
    internal var device: GatewayDeviceBean? = null
    private var hasBeenFoundAndAddDevice: TextView? = null//已找到的子设备
    private var addGatewayFubiot: AddGatewayHubIotListView? = null//网关设备ViewGroup
    private var notNetwork: View? = null//无网络
    private var gotoList: TextView? = null//查看列表
    private var radarViewLayout: View? = null
    private val ioTList = ArrayList<HubIoTBean>()
    /**
     * True while a status query is in flight, so contineuCountDown does not start another one each
     * second.
     */
    private var isRequest: Boolean = false
    private var backBtn: View? = null
    private var radarView: ImageView? = null//雷达图
    private var searchRadarViewIcon: ImageView? = null//搜索雷达图标
    private var countdownTime: TextView? = null
    private var animation: Animation? = null
    //倒计时时间
    internal var countdown = 180
    private var dialogUtil: BottomDialog2? = null
    /**
     * Attempts left for the initial search call, shared by its retries: 3 allows the first call
     * plus two retries.
     */
    private var requestCount = 3
    private var scope: CoroutineScope? = null
    private var gatewayIotList: MutableList<GatewayDeviceBean> = mutableListOf()
    private var closeSearch = false//是否关闭搜索
    internal var isNetworkChange = false//网络是否正在切换

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the screen awake for the whole countdown; the flag is set before super.onCreate.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        device = intent?.getParcelableExtra("intent_device")

        setContentView(false, R.layout.activity_add_gateway_hubiot_layout)
        setTitleContent(R.string.device_add_title)
        initVeiw()
        // Sub-devices in this list are dropped from every status result in updateStatus, so only
        // new ones are drawn.
        gatewayIotList.addAll(GatewayIotManager.instance.loadIoTList(device!!.deviceId))
        Bus.observe<EventMessage<*>>().subscribe { er ->
            //监听网络切换
            if (er.code == 1034) {
                isNetworkChange = true
                checkNetWork()
            }
        }.registerInBus(this)
        val ioTHubBean = ZJViewerSdk.getInstance().newIoTInstance(device?.deviceId).ioTHubInfo
        ioTList.addAll(ioTHubBean.ioTList)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls the search again with mode 0 and no callback, then cancels the scope so the
        // countdown loop and its main-thread updates stop with the activity.
        ZJViewerSdk.getInstance().newIoTInstance(device?.deviceId).searchAIIoT(0, null)
        scope?.cancel()
        scope = null
        animation?.cancel()
        animation = null
        Bus.unregister(this)
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    private fun initVeiw() {
        hasBeenFoundAndAddDevice = findViewById(R.id.add_sub_device_discovered)
        radarViewLayout = findViewById(R.id.radar_view_layout)
        val hasBeenFound = String.format(Locale.US, getString(R.string.add_sub_device_discovered), 0)
        // Shows the found count as 0, with the number highlighted.
        hasBeenFoundAndAddDevice?.text = getSpannable(hasBeenFound, ContextCompat.getColor(this, R.color.color_30A4FF), "0")
        addGatewayFubiot = findViewById(R.id.add_gateway_hubiot)
        notNetwork = findViewById(R.id.not_network)
        gotoList = findViewById(R.id.add_sub_device_view_list)
        countdownTime = findViewById(R.id.countdown_time)
        backBtn = findViewById(R.id.back_btn)
        radarView = findViewById(R.id.radar_view)
        searchRadarViewIcon = findViewById(R.id.search_radar_view_icon)
        // The countdown loop runs on this scope; gatewayDeviceOffline and contineuCountDown cancel
        // it to end the search.
        scope = CoroutineScope(Dispatchers.IO)
        backBtn?.setOnClickListener(this)
        gotoList?.setOnClickListener {
            // With the countdown still running, searchAIIoT(0) runs, and its onSuccess sees
            // closeSearch and opens the list; otherwise the list opens at once.
            closeSearch = true
            if (countdown > 0)
                searchAIIoT(0)
            else
                startHubIotListActivity()
        }
        startSearchIot(1)

    }

    private fun startLoadingAnimation() {
        //没有动画才加载
        if (animation != null && animation?.hasStarted() == true) {
            return
        }
        val lin = LinearInterpolator()
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate)
        animation?.interpolator = lin
        radarView?.startAnimation(animation)

    }

    private fun startSearchIot(mode: Int) {
        dialogUtil?.dismiss()
        // Posting to the layout's queue delays the animation and the search until the view can run
        // them on the main thread.
        radarViewLayout?.post {
            startLoadingAnimation()
            searchAIIoT(mode)
        }
    }


    @SuppressLint("CheckResult")
    private fun searchAIIoT(mode: Int) {
        // The progress dialog is dismissed on success or after the last failed attempt.
        progressDialogs()
        ZJViewerSdk.getInstance().newIoTInstance(device?.deviceId).searchAIIoT(mode, object : IResultCallback {
            override fun onSuccess() {
                if (countdown > 0 && !closeSearch) {
                    // Loops once a second until the countdown ends. If the gateway reports offline
                    // while the phone has network, it checks again on the main thread a second
                    // later and shows the offline dialog only if no network change was signalled.
                    // Otherwise the countdown == 180 test starts contineuCountDown only when it
                    // has not yet ticked.
                    scope?.launch {
                        while (countdown > 0) {
                            var deviceStatus = DeviceManager.getInstance().getDeviceStatus(device?.deviceId)
                            if (deviceStatus == DeviceStatusEnum.OFFLINE.intValue() && NetworkUtils.isNetworkAvailable(this@AddGatewayHubIotActivity)) {
                                launch(Dispatchers.Main) {
                                    delay(1000)
                                    deviceStatus = DeviceManager.getInstance().getDeviceStatus(device?.deviceId)
                                    if (!isNetworkChange && NetworkUtils.isNetworkAvailable(this@AddGatewayHubIotActivity) && deviceStatus == DeviceStatusEnum.OFFLINE.intValue()) {
                                        gatewayDeviceOffline(getString(R.string.gateway_offline), getString(R.string.gateway_offline_notice))
                                    } else if (countdown == 180) {
                                        contineuCountDown()
                                    }
                                }
                            } else if (countdown == 180) {
                                contineuCountDown()
                            }
                            delay(1000)
                        }
                    }
                } else {
                    // A search that arrives after the countdown ended or while closing only stops
                    // the radar.
                    countdownCompleted()
                }
                if (closeSearch) {
                    startHubIotListActivity()
                }
                dismissDialog()
            }

            override fun onError(errorCode: Int) {
                // Example: first error 3→2 retries after 5 s, second 2→1 retries, third 1→0 just
                // dismisses the progress dialog.
                requestCount -= 1
                if (requestCount > 0) {
                    getHandler().postDelayed({ retrySearchAIIoT(this@AddGatewayHubIotActivity, mode, this) }, 5000)
                } else {
                    dismissDialog()
                }
            }

            fun retrySearchAIIoT(
                activity: AddGatewayHubIotActivity,
                mode: Int,
                callback: IResultCallback,
            ) {
                // Passes the same callback object, so a retry's errors come back to the same
                // onError and share requestCount.
                ZJViewerSdk.getInstance().newIoTInstance(activity.device?.deviceId).searchAIIoT(mode, callback)
            }
        })
    }


    @SuppressLint("CheckResult")
    fun updateStatus(deviceId: String) {
        ZJViewerSdk.getInstance().newIoTInstance(deviceId).getAIIoTStatus(object : IAIIoTStatusCallback {
            @SuppressLint("SetTextI18n")
            override fun onGetIoTStatus(ioTList: MutableList<IoTStatusBean>?) {
                ioTList?.run {
                    // Drops entries already in gatewayIotList, by equality of GatewayDeviceBean,
                    // and entries whose hub IoT id is 0.
                    val iterator = ioTList.iterator()
                    while (iterator.hasNext()) {
                        val iotStatusBean = iterator.next()
                        val addDevice = GatewayDeviceBean()
                        addDevice.hubIotType = iotStatusBean.ioTType
                        addDevice.hubIotId = iotStatusBean.ioTId
                        addDevice.deviceId = deviceId
                        val isExists = if (gatewayIotList.isNotEmpty()) gatewayIotList.contains(addDevice) else false
                        if (isExists || addDevice.hubIotId == 0L) {
                            iterator.remove()
                        }
                    }
                }
                // Redraws only when the number of icons differs from the filtered result, and
                // records the gateway in CacheManager when it does.
                if (addGatewayFubiot?.childCount != ioTList?.size) {
                    setIotTypeImage(ioTList)
                    CacheManager.getInstance().save(device?.deviceId)
                }
                // Cleared in both callbacks so the next countdown tick can query again.
                isRequest = false
            }

            override fun onError(errorCode: Int) {
                isRequest = false
            }
        })
    }


    @SuppressLint("SetTextI18n")
    private fun setIotTypeImage(ioTList: MutableList<IoTStatusBean>?) {
        ioTList ?: return
        // An empty result leaves the icons that are already shown.
        if (ioTList.isNotEmpty()) {
            addGatewayFubiot?.visibility = View.VISIBLE
            addGatewayFubiot?.removeAllViews()
        }else{ return }
        // Rebuilds one 30 dp icon per entry; a type not matched below gets an ImageView with no
        // image.
        for (i in ioTList.indices) {
            val imageView = ImageView(this)
            val dip = DensityUtil.dpToPx(this, 30F)
            val layoutParams = LinearLayout.LayoutParams(dip, dip)
            addGatewayFubiot?.addView(imageView)
            when (ioTList[i].ioTType) {
                AIIoTTypeEnum.TEMP_HUMI.intValue() -> {
                    imageView.setImageResource(R.mipmap.gateway_temperature_select)
                }
                AIIoTTypeEnum.DOOR_SWITCH.intValue() -> {
                    imageView.setImageResource(R.mipmap.gateway_doorsensor_select)
                }
                AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue() -> {
                    imageView.setImageResource(R.mipmap.gateway_smoke_select)
                }
                AIIoTTypeEnum.WATER.intValue() -> {
                    imageView.setImageResource(R.mipmap.gateway_flooding_select)
                }
                AIIoTTypeEnum.ERG.intValue() -> {
                    imageView.setImageResource(R.mipmap.gateway_sos_select)
                }
                AIIoTTypeEnum.PIR.intValue() -> {
                    imageView.setImageResource(R.mipmap.gateway_infrared_select)
                }
                AIIoTTypeEnum.GAS_SENSOR.intValue() -> {
                    imageView.setImageResource(R.mipmap.gateway_gas_select)
                }
            }
            addGatewayFubiot?.run {
                if (childCount > 0) {
                    gotoList?.visibility = View.VISIBLE
                }
            }
            imageView.layoutParams = layoutParams
            // Updated on every pass, so the final text shows the total child count, highlighted.
            addGatewayFubiot?.apply {
                val counTimeContent = String.format(Locale.US, getString(R.string.add_sub_device_discovered), childCount)
                hasBeenFoundAndAddDevice?.text =
                    getSpannable(counTimeContent, ContextCompat.getColor(this@AddGatewayHubIotActivity, R.color.color_30A4FF), childCount.toString())
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun startHubIotListActivity() {
        val intent = Intent(this, GatewayHubIotListActivity::class.java)
        intent.putExtra("intent_device", device)
        startActivity(intent)
        // Finishing hands over to the list screen, so back from there does not return to the
        // search.
        finish()
    }

    /**
     * Recursive countdown: each call takes one second off, starts a status query unless one is
     * pending, shows the seconds on the main thread, waits a second and calls itself while time
     * remains. Example: a call at 1 shows 0s and then marks the search completed.
     */
    internal suspend fun contineuCountDown() {
        if (countdown <= 0) {
            // Reached only if called after time is up: searches again with mode 0, stops the radar
            // and cancels the loop's scope.
            countdown--
            searchAIIoT(0)
            GlobalScope.launch(Dispatchers.Main) {
                countdownCompleted()
            }
            scope?.cancel()
            return
        }
        countdown--
        if (!isRequest) {
            isRequest = true
            updateStatus(device!!.deviceId)
        }
        GlobalScope.launch(Dispatchers.Main) {
            countdownTime?.text = countdown.toString() + "s"
        }
        delay(1000)
        if (countdown > 0) {
            contineuCountDown()
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                countdownCompleted()
            }
        }
    }

    internal fun countdownCompleted() {
        // Stops the rotation and swaps the moving radar for the static search icon.
        radarView?.clearAnimation()
        animation?.cancel()
        animation = null
        countdownTime?.visibility = View.GONE
        radarView?.visibility = View.GONE
        searchRadarViewIcon?.visibility = View.VISIBLE
    }


    @SuppressLint("SetTextI18n")
    fun getSpannable(content: String, colorID: Int, keyWord: String): SpannableStringBuilder {
        // Colors the first case-sensitive match of keyWord; keyWord is expected to occur in
        // content, since a miss gives a start index of -1. Example: content "Found 3" with keyWord
        // "3" spans indexes 6 to 7.
        val indexStart: Int = content.indexOf(keyWord, 0, false)
        val indexEnd: Int = indexStart + keyWord.length
        val stringBuilder = SpannableStringBuilder(content)
        stringBuilder.setSpan(ForegroundColorSpan(colorID), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return stringBuilder
    }

    public override fun onClick(view: View) {
        when (view.id) {
            R.id.back_btn -> {
                goBack()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed and routed through the same confirmation as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun goBack() {
        val deviceStatus = DeviceManager.getInstance().getDeviceStatus(device?.deviceId)
        val isAvailable = NetworkUtils.isNetworkAvailable(this)
        //网关正在配网中。
        if (countdown > 0 && deviceStatus != DeviceStatusEnum.OFFLINE.intValue() && isAvailable) {
            // A new local dialog each time, separate from the dialogUtil field used for the
            // offline notice.
            val dialogUtil = BottomDialog2.factory.create()
            dialogUtil.showLayoutWithCallback(this, GoBackDialogListener(dialogUtil, this))
            dialogUtil.setTitle(getString(R.string.alert_title))
            dialogUtil.setContent(getString(R.string.network_configuration_is_back))
            dialogUtil.setRightTextColor(R.color.color_007AFF)
            dialogUtil.setRightText(getString(R.string.back_nav_item))
        } else {
            finish()
        }
    }
    /**
     * 网络是否可用
     */
    private fun checkNetWork() {
        val isNetWork = NetworkUtils.isNetworkAvailable(this)
        if (!isNetWork) {
            notNetwork?.visibility = View.VISIBLE
        } else {
            notNetwork?.visibility = View.GONE
            // Restarts the search in mode 0 after 5 s only when the network returns after the
            // countdown has ended.
            if (countdown <= 0) {
                getHandler().postDelayed({
                    startSearchIot(0)
                }, 5000)
            }
        }
    }

    /**
     * 网关不在线
     */
    @SuppressLint("CheckResult")
    internal fun gatewayDeviceOffline(title: String, content: String) {
        radarView?.clearAnimation()
        animation?.cancel()
        animation = null
        // Cancelling the scope ends the countdown loop, so no more status queries or ticks run.
        scope?.cancel()
        if (dialogUtil == null) {
            dialogUtil = BottomDialog2.factory.create()
        }
        // Returns if the notice is already showing, so repeated offline checks do not stack
        // dialogs.
        if (dialogUtil?.isDialogShowing() == true) return
        dialogUtil?.showLayoutWithCallback(this, object : DialogCallback {
            override fun onRightClick() {
                dialogUtil?.dismiss()
                finish()
            }

            override fun onLeftClick() {
            }
        })
        dialogUtil?.setTitle(title)
        dialogUtil?.setContent(content)
        // Only the right button is shown, and it closes the screen.
        dialogUtil?.setLeftVisible(false)
        dialogUtil?.setRightTextColor(R.color.color_007AFF)
        dialogUtil?.setRightText(getString(R.string.confirm_know_btn))
    }
}
