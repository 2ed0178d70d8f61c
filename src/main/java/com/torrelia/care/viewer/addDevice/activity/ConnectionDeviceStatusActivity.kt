/*
 * Drives and shows one attempt to add a camera to the account. The screen plays a
 * device-to-Wi-Fi-to-cloud animation, runs a 120-second on-screen countdown and a two-minute
 * timeout, then either opens the naming screen or shows a failure view with a retry button.
 * onCreate reads the add mode, device type, ssid and deviceId from the launching intent, binds the
 * views and calls initView, which starts the animation and countdown. It then arms the timeout and
 * calls initData, which starts either the two-stage direct/AP configuration or the AP flow with a
 * connectivity receiver. Results come back through AddDeviceListener callbacks (this activity for
 * the QR activator, anonymous listeners for the AP flows) and through onBindDeviceResult. Every
 * timer shares the main-thread handler `hander`, which onDestroy clears.
 */
package com.torrelia.care.viewer.addDevice.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.AnimationDrawable
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.activator.IZJQRActivator
import com.evlevio.smarthome.viewer.api.addDevice.wifi.ConnectWifiManager
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.callback.IBindDeviceListener
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum
import com.hm.HmSdk
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity
import com.torrelia.care.viewer.add.wifi.WifiHelper
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.push.mediapush.NotificationManager
import com.torrelia.framwork.addDevice.ApAddDeviceFactory
import com.torrelia.framwork.addDevice.ApAddDeviceManage
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.ActivityStateManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogHelper as CommonDialog
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.WifiInfoHelper
import com.torrelia.framwork.utiles.WifiScanner
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceAdditionNamingActivity
import app.url.IntentKeys
import dialog.AddDeviceListener
import dialog.DialogCallback
import dialog.DirectConnectListener
import com.torrelia.framwork.utiles.DialogHelper
import viewmodel.AddDeviceViewModel
import java.lang.ref.WeakReference

/**
 * Implements AddDeviceListener so it can be handed to createQRActivator as the result listener.
 * Implements IBindDeviceListener so NativeInternal can report bind results between onCreate and
 * onDestroy.
 */
class ConnectionDeviceStatusActivity : BasicActivity(), AddDeviceListener, IBindDeviceListener {
    /**
     * Starts as the "deviceId" extra, or an empty string when that extra is absent. The direct-add
     * stage replaces it with its own id. In "ap_net_config_mode", the retry button checks whether
     * it is empty to choose between rescanning and opening the naming screen.
     */
    @JvmField
    var deviceId: String? = null // 当前添加设备的Id

    /**
     * Only timeoutRunnable sets this. Once it is true, a late success from the direct-add AP stage
     * saves the Wi-Fi credentials but no longer opens the naming screen.
     */
    private var isRequestTimeout = false
    /**
     * Seconds left on the countdown. Each CountdownRunnable tick decrements it, and
     * getOtherAccount forces it to 0.
     */
    private var time = 120
    /**
     * Main-looper handler shared by the countdown, the timeout and the 2 s animation switch.
     * onDestroy removes every pending callback from it.
     */
    val hander = Handler(Looper.getMainLooper())
    private lateinit var connect_prompt: TextView
    private lateinit var animator_layout: RelativeLayout
    private lateinit var wifi_img: ImageView
    private lateinit var wifi_to_cloud: ImageView
    private lateinit var cloud_img: ImageView
    private lateinit var device_connect_wifi: ImageView
    private lateinit var countdown: TextView
    /**
     * "4g_device" switches to the cellular layout and skips the Wi-Fi stage. On failure, both
     * "4g_device" and "Visual_doorbell_device" keep the pick-another-type link hidden.
     */
    private var deviceType: String? = ""
    private lateinit var camera_connecting_tv: TextView
    private lateinit var retry_btn: Button
    private lateinit var add_device_faild_propmt: TextView
    private lateinit var select_other_tv: TextView
    private lateinit var gprs_device_animator_layout: RelativeLayout
    private lateinit var sountdwn_img: ImageView
    private lateinit var device_img: ImageView
    private lateinit var gprs_wifi_to_cloud: ImageView
    private lateinit var gprs_cloud_img: ImageView
    /**
     * addDeviceByAP sets this to true. ConnectivityReceiver sets it back to false on the first
     * change to a network whose SSID has no "-AP", so the rejoin attempt happens once per AP
     * start.
     */
    private var listenBroadcast: Boolean = false

    private var deviceConnectWifiAnim: AnimationDrawable? = null
    private var networkToCloudAnim: AnimationDrawable? = null
    /**
     * Created in initView. Several methods force-unwrap it, so they must not run before initView.
     */
    private var mCountdownRunnable: CountdownRunnable? = null
    private var mGroupID: String? = null
    private var apssid: String? = null
    private var addDeviceType: String? = null
    private var qrActivator: IZJQRActivator? = null
    private var addDevicestatus: Boolean = false
    private var viewModel: AddDeviceViewModel? = null
    /**
     * Taken from the "ap_direct_connection" extra. When true, initData uses the direct-add flow
     * whatever the add type is.
     */
    private var mineZaMode: Boolean = false
    /**
     * Latch set by the first of addDeviceSucess or gotoDeviceNamingActivity that proceeds. Later
     * calls to either one return early.
     */
    private var isGotoEditNamePage = false
    private var ssid: String? = null
    private var password: String? = null
    /**
     * Only the "ap_direct_connection_mode" branch registers it. onDestroy unregisters it when ssid
     * is non-empty and the receiver exists.
     */
    private var receiver: ConnectivityReceiver? = null
    private fun initView() {
        // In "ap_net_config_mode" the SDK network type is set to wired before any flow starts.
        if ("ap_net_config_mode" == addDeviceType) {
            ZJViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.WIRED.intValue())
        }
        setTitleContent(R.string.device_connect_service)
        // A 4G device has no Wi-Fi stage: the cellular layout is shown and the cloud animation
        // starts at once.
        if ("4g_device" == deviceType) {
            animator_layout.visibility = View.INVISIBLE
            gprs_device_animator_layout.visibility = View.VISIBLE
            startNetworkToCloudAnim()
        } else {
            startDeviceConnectWifiAnim()
        }
        // After 2 s the Wi-Fi stage is marked done and the cloud stage starts. For a 4G device the
        // Wi-Fi drawable is null, so only the static icons are swapped and the cloud animation is
        // started again.
        hander.postDelayed({
            stopDeviceConnectWifiAnim()
            startNetworkToCloudAnim()
        }, 2000)

        // The first tick comes 1 s after initView, and each tick reposts itself. Starting from
        // 120, the view therefore fails after about 120 s unless the callbacks are removed first.
        mCountdownRunnable = CountdownRunnable(this)
        hander.postDelayed(
            mCountdownRunnable!!, 1000
        )
        val backImg: ImageView = findViewById(R.id.device_img)
        // Opens device-type selection without finishing this screen. showFailView makes the link
        // visible only for types other than the doorbell and 4G types.
        select_other_tv.setOnClickListener {
            startActivity(Intent(this, AddSelectDeviceTypeActivity1::class.java))
        }
    }


    /**
     * Both branches force-unwrap ssid, so the "ssid" extra must be present in these modes.
     */
    private fun initData() {
        password = intent.getStringExtra("wifi_pwd")
        mineZaMode =
            intent.getBooleanExtra("ap_direct_connection", false)
        val configNetworkType =
            intent.getIntExtra(IntentKeys.intentConfigNetworkType, 0)
        // Branch order decides the flow. Direct-add wins when the mode is "ap_net_config_mode",
        // the config network type is 2, or mineZaMode is set, even if the add type is
        // "ap_direct_connection_mode". Any other mode, such as "qr_add_device_type", starts no
        // flow here; the QR case only has the activator created in onCreate.
        when {
            "ap_net_config_mode" == addDeviceType || 2 == configNetworkType || mineZaMode -> {
                initMineZaActivator(ssid!!, password)
            }

            "ap_direct_connection_mode" == addDeviceType -> {
                // The receiver watches connectivity changes so the phone can be sent back to the
                // intent's ssid once it has left a "-AP" network.
                receiver = ConnectivityReceiver(this@ConnectionDeviceStatusActivity, ssid!!, password)
                registerReceiver(receiver!!, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                addDeviceByAP()
            }
        }
    }

    /**
     * Keeps a strong reference to the activity; onDestroy drops any pending tick. Example: with
     * time at 3, the ticks show "2s", "1s", "0s", and on the last one showFailView runs with no
     * repost.
     */
    class CountdownRunnable(val activity: ConnectionDeviceStatusActivity) : Runnable {
        override fun run() {
            activity.time--
            activity.countdown.text = "${activity.time}s"
            if (activity.time == 0) {
                activity.showFailView()
            } else {
                activity.hander.postDelayed(activity.mCountdownRunnable!!, 1000)
            }
        }

    }

    /**
     * Used when another account already owns the device. It shows that owner's account text in a
     * dialog and leaves the animation in the failure state. It also zeroes the countdown and
     * cancels both timers (addQrDeviceFailed already removes the countdown tick).
     */
    internal fun getOtherAccount(userVCardBean: UserVCardBean?) {
        val message = viewModel?.buildAccountText(this, userVCardBean)
        viewModel?.showAccountDialog(this, message!!)
        stopNetworkToCloudAnim(false)
        addQrDeviceFailed()
        time = 0
        hander.removeCallbacks(mCountdownRunnable!!)
    }

    /**
     * 普通设备显示动画
     */
    private fun startDeviceConnectWifiAnim() {
        // The view's background must be an AnimationDrawable, or this cast throws.
        // startNetworkToCloudAnim, by contrast, checks the type first.
        deviceConnectWifiAnim = device_connect_wifi.background as AnimationDrawable
        deviceConnectWifiAnim?.start()
    }

    /**
     * 连接云端显示动画
     */
    private fun startNetworkToCloudAnim() {
        // Only the layout matching the device type is animated. If its background is not an
        // AnimationDrawable, nothing animates, but the prompt text below still changes.
        if ("4g_device" == deviceType) {
            if (gprs_wifi_to_cloud.background is AnimationDrawable) {
                gprs_wifi_to_cloud.visibility = View.VISIBLE
                networkToCloudAnim = gprs_wifi_to_cloud.background as AnimationDrawable?
                networkToCloudAnim?.start()
            }
        } else {
            if (wifi_to_cloud.background is AnimationDrawable) {
                wifi_to_cloud.visibility = View.VISIBLE
                networkToCloudAnim = wifi_to_cloud.background as AnimationDrawable?
                networkToCloudAnim?.start()
            }
        }

        connect_prompt.setText(R.string.connection_with_server)
    }

    /**
     * Marks the device-to-Wi-Fi stage finished by replacing the animated background with static
     * icons.
     */
    private fun stopDeviceConnectWifiAnim() {
        deviceConnectWifiAnim?.stop()
        device_connect_wifi.clearAnimation()
        device_connect_wifi.setBackgroundResource(R.mipmap.black_selecto_icon)
        wifi_img.setImageResource(R.mipmap.wifi_select_img)
    }

    /**
     * 停止连接云端动画,isCloud为true时显示成功状态
     */
    internal fun stopNetworkToCloudAnim(isCloud: Boolean) {
        // Both the Wi-Fi and the 4G views are reset, whichever one is showing. With false only the
        // animation stops, and the views keep whatever background the caller set, such as the
        // failure image.
        networkToCloudAnim?.stop()
        wifi_to_cloud.clearAnimation()
        gprs_wifi_to_cloud.clearAnimation()
        if (isCloud) {
            wifi_to_cloud.setBackgroundResource(R.mipmap.black_selecto_icon);
            gprs_wifi_to_cloud.setBackgroundResource(R.mipmap.black_selecto_icon);
            cloud_img.setImageResource(R.mipmap.add_device_cloud2)
            gprs_cloud_img.setImageResource(R.mipmap.add_device_cloud2)

            return
        }
    }

    /**
     * Reached from the countdown hitting zero, the timeout, QR errors and AP errors. It can run
     * more than once for a single failure, because onError calls it directly and again through
     * addQrDeviceFailed. Each call reapplies the same view states and replaces the retry click
     * listener.
     */
    private fun showFailView() {
        gprs_wifi_to_cloud.setBackgroundResource(R.drawable.connect_cloud_faild_img);
        wifi_to_cloud.setBackgroundResource(R.drawable.connect_cloud_faild_img);
        if ("4g_device" == deviceType) {
            add_device_faild_propmt.setText(R.string.connect_fail_tips)
        }

        add_device_faild_propmt.visibility = View.VISIBLE;
        camera_connecting_tv.text = getString(R.string.camera_connected_failed)
        if ("Visual_doorbell_device" != deviceType && "4g_device" != deviceType) {
            select_other_tv.visibility = View.VISIBLE;
        }
        countdown.visibility = View.GONE;
        sountdwn_img.visibility = View.GONE;

        connect_prompt.visibility = View.GONE;
        stopNetworkToCloudAnim(false);


        retry_btn.visibility = View.VISIBLE;
        // Every retry branch finishes this screen. In "ap_net_config_mode" with a known deviceId,
        // it skips rescanning and goes straight to naming.
        retry_btn.setOnClickListener {
            if ("ap_net_config_mode" == addDeviceType) {
                if (TextUtils.isEmpty(deviceId)) {
                    // Reusing this activity's own intent carries every original extra (ssid,
                    // wifi_pwd, groupId) into the next attempt; setClass only changes the target
                    // screen.
                    val it = intent;
                    it.setClass(this, QRAddMainActivity::class.java);
                    it.putExtra("groupId", intent.getStringExtra("groupId"));
                    it.putExtra("intent_apssid", it.getStringExtra("intent_apssid"));
                    it.putExtra("add_device_type", intent.getStringExtra("add_device_type"));
                    it.putExtra("device_type", deviceType);
                    it.putExtra("deviceId", deviceId);
                    it.putExtra("intent_add_device_status", addDevicestatus);
                    startActivity(it);
                } else {
                    gotoDeviceNamingActivity(deviceId!!)
                }
            } else {
                val intent = intent;
                intent.setClass(this, QRAddMainActivity::class.java);
                intent.putExtra("qr_setwifi", false);
                intent.putExtra("device_type", deviceType);
                intent.putExtra("intent_apssid", apssid);
                intent.putExtra("intent_add_device_status", addDevicestatus);
                intent.putExtra("add_device_type", intent.getStringExtra("add_device_type"));
                startActivity(intent);


            }
            finish();
        }
    }

    /**
     * QR activator callback. It records the scanned device, logs the event and hands off to
     * addQrDeviceSuccess. That method checks isFinishing rather than the isGotoEditNamePage latch.
     */
    override fun addDeviceSuccess(deviceID: String) {
        connect_prompt.text = getString(R.string.connection_succeeded)
        DeviceManager.getInstance().setCameraScannerSuccess(deviceID)
        ActivityStateManager.onEvent(this, "二维码", "成功")
        addQrDeviceSuccess(deviceID)
    }

    override fun onAddedByOther(deviceID: String, ownerId: String) {
        // Stops the QR activator before the lookup. If the owner's card cannot be refreshed, the
        // shared card cache is used instead, so the account dialog still appears.
        qrActivator!!.stopConfig()
        HmSdk.getInstance().userInstance.refreshUserVCardInfo(ownerId, object : IRefreshVcardCallback {
            override fun onGetUserVcardInfo(userVCardBean: UserVCardBean) {
                getOtherAccount(userVCardBean)
            }

            override fun onError(responseCode: Int) {
                val userVCardBean =
                    HmSdk.getInstance().userInstance.getShareUserVCardInfo(ownerId)
                getOtherAccount(userVCardBean)
            }
        })
    }

    override fun onAddedBySelf(deviceID: String, ownerId: String) {
        // The device is already bound to this account. Confirming the one-button dialog returns to
        // the main activity.
        showAddDeviceFailDialog(R.string.add_device_failed_already_added_tips)
    }

    override fun onError(errorCode: Int) {
        showFailView()
        ActivityStateManager.onEvent(this, "二维码", "失败")
        addQrDeviceFailed()
    }

    /**
     * The dialog is shown first and then configured on the same shared DialogHelper instance. The
     * left button is hidden so only confirm remains, and cancel does nothing.
     */
    fun showAddDeviceFailDialog(tips: Int) {
        val commonDialog = CommonDialog.getInstance()
        commonDialog.showLayoutWithCallback(this,
            object : DialogCallback {
                override fun onConfirm() {
                    commonDialog.dismiss()
                    backToMainActivity()
                }

                override fun onCancel() {}
            })
        commonDialog.setTitle(getString(R.string.alert_title))
        commonDialog.setLeftButtonVisible(false)
        commonDialog.setConfirmText(getString(R.string.ok_btn))
        commonDialog.setConfirmTextColor(R.color.theme_color)
        commonDialog.setContent(getString(tips))
    }

    private fun addQrDeviceFailed() {
        // Both timers are cancelled before the failure view is shown, so neither can trigger the
        // failure view again later. mCountdownRunnable must already exist here.
        hander.removeCallbacks(timeoutRunnable)
        hander.removeCallbacks(
            mCountdownRunnable!!
        )
        showFailView()
    }

    internal fun gotoDeviceNamingActivity(deviceId: String) {
        // Once only, as in addDeviceSucess: the AP listener and onBindDeviceResult both report it.
        if (isGotoEditNamePage) return
        isGotoEditNamePage = true
        val intent = Intent(this@ConnectionDeviceStatusActivity, DeviceAdditionNamingActivity::class.java)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("intent_is_add_device", true)
        startActivity(intent)
        // Finishing leads to onDestroy, which stops configuration, unregisters the receiver and
        // clears every pending handler callback.
        finish()
    }

    private fun addQrDeviceSuccess(deviceId: String?) {

        // A success that arrives after finish has begun is dropped. Otherwise the timers are
        // cancelled, the cloud view shows success, the device type is passed to the naming screen,
        // and a toast is shown before finishing.
        if (this.isFinishing) {
            return
        }
        hander.removeCallbacks(timeoutRunnable)
        if (mCountdownRunnable != null) {
            hander.removeCallbacks(
                mCountdownRunnable!!
            )
        }
        stopNetworkToCloudAnim(true)
        val intent = Intent(this, DeviceAdditionNamingActivity::class.java)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("intent_is_add_device", true)
        intent.putExtra("device_type", deviceType)
        startActivity(intent)
        KdToast.showToast(R.string.add_success_tips, R.mipmap.success_icon)
        finish()
    }

    /**
     * Armed 1.5 s after onCreate with a two-minute delay, so it fires about 121.5 s in. That is
     * after the 120 s countdown would have shown the failure view, unless some other path removed
     * this callback first. It sets isRequestTimeout before failing.
     */
    var timeoutRunnable: Runnable = Runnable {
        isRequestTimeout = true
        ZJLog.e(BaseActivity.TAG, "add device time out!")
        addQrDeviceFailed()
    }

    private fun addDeviceByAP() {
        ZJLog.e(BaseActivity.TAG, "addDeviceByAP")
        listenBroadcast = true;
        // Both ssid and password are force-unwrapped, so this mode needs the "wifi_pwd" extra.
        // Success goes through addDeviceSucess, the same latch that onBindDeviceResult uses, so
        // whichever success report arrives first wins.
        ApAddDeviceManage.getInstance().startApConfig(ssid!!, password!!, object : AddDeviceListener {
            override fun addDeviceSuccess(deviceID: String) {
                addDeviceSucess(deviceID)
            }

            override fun onAddedByOther(deviceID: String, ownerId: String) {

                HmSdk.getInstance().userInstance.refreshUserVCardInfo(ownerId, object : IRefreshVcardCallback {
                    override fun onGetUserVcardInfo(userVCardBean: UserVCardBean) {
                        getOtherAccount(userVCardBean)
                    }

                    override fun onError(responseCode: Int) {
                        val userVCardBean =
                            HmSdk.getInstance().userInstance.getShareUserVCardInfo(ownerId)
                        getOtherAccount(userVCardBean)
                    }
                })
            }

            override fun onAddedBySelf(deviceID: String, ownerId: String) {
                val dialogHelper = DialogHelper.DialogHelperHolder.getInstance()
                dialogHelper.showTipsDialog(this@ConnectionDeviceStatusActivity, R.string.add_device_failed_already_added_tips, object : DialogCallback {
                    override fun onConfirm() {
                        backToMainActivity()
                    }

                    override fun onCancel() {

                    }
                })
            }

            override fun onError(errorCode: Int) {
                // The failure is logged as an AP event, and then the failure view is shown.
                ActivityStateManager.onEvent(this@ConnectionDeviceStatusActivity, "AP", "失败")
                showFailView()
            }

        })
    }

    private fun addDeviceSucess(deviceId: String?) {
        // An empty id returns before the latch is set, so a later report that carries an id can
        // still proceed. The latch is set before the isFinishing check, so a success that arrives
        // while finishing is consumed and never handled again.
        if (isGotoEditNamePage || TextUtils.isEmpty(deviceId)) {
            return;
        }
        isGotoEditNamePage = true
        if (isFinishing) {
            return
        }
        DeviceManager.getInstance().setCameraScannerSuccess(deviceId)
        ActivityStateManager.onEvent(this, "AP", "成功")
        // Clears DeviceManager's recorded bind failure because this add succeeded.
        DeviceManager.bindDeviceFailed = ""
        val intent = Intent(this@ConnectionDeviceStatusActivity, DeviceAdditionNamingActivity::class.java)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("intent_is_add_device", true)
        intent.putExtra("intent_add_device_status", true)
        startActivity(intent)
        showSuccessToast(R.string.add_success_tips)
        finish()
    }

    override fun onBindDeviceResult(uid: String?, name: String?, deviceId: String?, code: Int) {
        val userUid = DeviceManager.getInstance().getUserId()
        // A result counts as success when uid is empty, or when uid equals the current user and
        // code is SUCCESS. For example, an empty uid with any code proceeds, while another user's
        // uid, or this user with a non-success code, is ignored. An empty deviceId still stops
        // inside addDeviceSucess.
        if (TextUtils.isEmpty(uid) || (uid == userUid && code == ErrorEnum.SUCCESS.intValue())) {
            addDeviceSucess(deviceId)
        }
    }

    /*============================AP配网专用方法==========================================*/
    /**
     * 连接WiFi
     * @param ssid
     */
    private fun connectSpecificWifi(ssid: String) {

        // Joins the first scanned network whose SSID equals the argument, and does nothing if no
        // scan result matches. A saved configuration found by WifiHelper is reused. Otherwise the
        // network is added as new with a null password, capped by the secure setting
        // "wifi_num_open_networks_kept" (10 when unset).
        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val scanResults = WifiScanner(this@ConnectionDeviceStatusActivity).getScanResults()
        for (result in scanResults) {
            // Scan results with an empty SSID are skipped.
            if (TextUtils.isEmpty(result.SSID)) continue
            if (result.SSID == ssid) {
                val wifiConfiguration = WifiHelper.getConfiguration(wifiManager, result, WifiHelper.getSecurity(result))
                if (wifiConfiguration == null) {
                    val maxSupplicantCount = Settings.Secure.getInt(contentResolver,
                        "wifi_num_open_networks_kept", 10)
                    val connectWiFi = WifiHelper.connectToNewNetwork(this, wifiManager,
                        result, null, maxSupplicantCount)
                    ZJLog.i(BaseActivity.TAG, "connectSpecificWifi result:$connectWiFi")
                } else {
                    val connectWiFi = WifiHelper.connectToConfiguredNetwork(this, wifiManager,
                        wifiConfiguration, true)
                    ZJLog.i(BaseActivity.TAG, "connectSpecificWifi config:$wifiConfiguration,result:$connectWiFi")
                }
                // The loop stops at the first match even if connecting failed; the outcome is only
                // logged.
                break
            }
        }
    }

    private fun initMineZaActivator(ssid: String, password: String?) {
        addDevice(ssid, password)
    }

    /**
     * Runs in two stages. startDirectAdd with the "groupId" extra comes first, and only its
     * success starts startApConfig with ssid and password. A failure in the direct stage does
     * nothing, which leaves the countdown and timeout as the only ways this attempt ends.
     */
    private fun addDevice(ssid: String, password: String?) {
        val groupId = intent.getStringExtra("groupId")
        ZJLog.d(
            "initMineZaActivator",
            "ssid = $ssid   groupId = $groupId",
        )
        ApAddDeviceManage.getInstance().startDirectAdd(groupId, object : DirectConnectListener {
            override fun onDirectSuccess(deviceId: String) {
                ApAddDeviceManage.getInstance().startApConfig(ssid, password, object : AddDeviceListener {
                    override fun addDeviceSuccess(deviceID: String) {
                        // Before navigating, the Wi-Fi password is saved in "file_common" under
                        // the SSID as its key. A non-empty "save_wifi_config" extra is stored
                        // there as well.
                        val ssid = intent.getStringExtra("ssid") ?: ""
                        val wifiPwd = intent.getStringExtra("wifi_pwd") ?: ""
                        SharedPrefsHelper.getInstance(this@ConnectionDeviceStatusActivity,
                            "file_common").putString(ssid, wifiPwd)
                        val config = intent.getStringExtra("save_wifi_config")
                        if (!TextUtils.isEmpty(config)) {
                            SharedPrefsHelper.getInstance(this@ConnectionDeviceStatusActivity,
                                "file_common").putString("save_wifi_config", config)
                        }
                        // The stored id comes from the direct-add stage, not from deviceID in this
                        // callback. Retry in "ap_net_config_mode" uses it to skip straight to
                        // naming.
                        this@ConnectionDeviceStatusActivity.deviceId = deviceId
                        // Once the timeout has fired, a late success keeps the failure view
                        // instead of opening naming.
                        if (!isRequestTimeout) {
                            gotoDeviceNamingActivity(deviceID)
                        }
                    }

                    override fun onAddedByOther(deviceID: String, ownerId: String) {
                        // Both "already added" cases show the cloud success state and cancel only
                        // the timeout. For another owner, getOtherAccount then cancels the
                        // countdown as well.
                        stopNetworkToCloudAnim(true)
                        hander.removeCallbacks(timeoutRunnable)
                        HmSdk.getInstance().userInstance.refreshUserVCardInfo(ownerId, object : IRefreshVcardCallback {
                            override fun onGetUserVcardInfo(userVCardBean: UserVCardBean) {
                                this@ConnectionDeviceStatusActivity.getOtherAccount(userVCardBean)
                            }

                            override fun onError(responseCode: Int) {
                                val userVCardBean =
                                    HmSdk.getInstance().userInstance.getShareUserVCardInfo(ownerId)
                                this@ConnectionDeviceStatusActivity.getOtherAccount(userVCardBean)
                            }
                        })
                    }

                    override fun onAddedBySelf(deviceID: String, ownerId: String) {
                        stopNetworkToCloudAnim(true)
                        hander.removeCallbacks(timeoutRunnable)
                        val dialogHelper = DialogHelper.DialogHelperHolder.getInstance()
                        dialogHelper.showTipsDialog(this@ConnectionDeviceStatusActivity, R.string.add_device_failed_already_added_tips, object : DialogCallback {
                            override fun onConfirm() {
                                backToMainActivity()
                            }

                            override fun onCancel() {

                            }
                        })
                    }

                    // Errors from the AP stage are ignored here; the countdown and timeout still
                    // end the attempt.
                    override fun onError(errorCode: Int) {

                    }
                })
                // ConnectWifiManager.disconnect() runs 3 s after AP configuration starts, whatever
                // the configuration result is by then.
                handler.postDelayed({
                    ConnectWifiManager.getInstances().disconnect()
                }, 3000)
            }

            override fun onError(responseCode: Int) {

            }
        })

    }

    /**
     * Reacts only to CONNECTIVITY_ACTION while the activity's listenBroadcast flag is set. When
     * the current SSID has no "-AP", it clears the flag and asks the activity to join the
     * activity's own ssid.
     */
    class ConnectivityReceiver(activity: ConnectionDeviceStatusActivity, var ssid: String, var password: String?) : BroadcastReceiver() {
        var activity: ConnectionDeviceStatusActivity? = null
        init {
            this.activity = WeakReference(activity).get()
        }
        override fun onReceive(context: Context?, intent: Intent?) {
            if (activity != null && !activity!!.listenBroadcast) {
                return
            }
            val networkInfo = intent?.action ;
            if (ConnectivityManager.CONNECTIVITY_ACTION != networkInfo) {
                return
            }
            val currentWifiInfo = WifiInfoHelper().load(activity)
            ZJLog.e(BaseActivity.TAG, "onReceive: currentWifiInfo:" + currentWifiInfo)
            val currentSsid = currentWifiInfo.getSsid()!!
            // SSIDs containing "-AP" are skipped with the flag still set, so the next connectivity
            // change is checked again.
            if (currentSsid.contains("-AP")) return
            if (activity != null) {
                // Clearing the flag before reconnecting limits this to one attempt; later
                // broadcasts return at the first check.
                activity!!.listenBroadcast = false
            }
            ZJLog.i(BaseActivity.TAG, "connectSpecificWifi ssid:$currentSsid")
            if (activity != null) {
                activity!!.connectSpecificWifi(activity!!.ssid!!)
            }

        }
    }

    /*===========================重写方法====================================*/

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the intent extras, the QR activator and the bind listener are set up
        // before super.onCreate. Views are bound after setContentView, and initView has to run
        // before initData and the timeout because they use the views and mCountdownRunnable.
        // setWeakNotice(true) here is reset in onDestroy.
        NotificationManager.getInstance().setWeakNotice(true)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        ssid = intent.getStringExtra("ssid")
        deviceType = intent.getStringExtra("device_type")
        addDeviceType = intent.getStringExtra("add_device_type")
        // The Elvis fallback means deviceId is never null from here on.
        deviceId = intent.getStringExtra("deviceId") ?: ""

        if ("qr_add_device_type" == addDeviceType) {
            // The activator is created only in QR mode and reports to this activity's
            // AddDeviceListener methods.
            qrActivator = ApAddDeviceFactory.getInstance().createQRActivator(this)
        }
        NativeInternal.getInstance().addBindDeviceListener(this);
        super.onCreate(savedInstanceState)
        mGroupID = intent.getStringExtra("groupId")
        apssid = intent.getStringExtra("intent_apssid")
        viewModel = AddDeviceViewModel.getInstance()
        setContentView(true, R.layout.connection_device_status_activity)
        findView()
        deviceType = intent.getStringExtra("device_type")
        //判断设备类型
        if ("smart_doorbell" == deviceType) {
            device_img.setImageResource(R.mipmap.smart_doorbell_connenction)
        }
        // For a known device id, an SDK type of PICTURE_DOORBELL replaces the device icon,
        // overriding the smart-doorbell image set just above.
        if (!deviceId.isNullOrEmpty()) {
            if (ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.deviceType == DeviceTypeEnum.PICTURE_DOORBELL) {
                device_img.setImageResource(R.mipmap.connection_doorbell_icon)
            }
        }
        initView()
        // The inner two-minute timeout is posted 1.5 s after the views start animating.
        hander.postDelayed({
            hander.postDelayed(timeoutRunnable, 2 * 60 * 1000)
        }, 1500)
        initData()
    }

    /**
     * Binds every lateinit view; any method that touches one must run after this.
     */
    private fun findView() {
        add_device_faild_propmt = findViewById(R.id.add_device_faild_propmt)
        animator_layout = findViewById(R.id.animator_layout)
        camera_connecting_tv = findViewById(R.id.camera_connecting_tv)
        cloud_img = findViewById(R.id.cloud_img)
        connect_prompt = findViewById(R.id.connect_prompt)
        countdown = findViewById(R.id.countdown)
        device_connect_wifi = findViewById(R.id.device_connect_wifi)
        device_img = findViewById(R.id.device_img)
        gprs_cloud_img = findViewById(R.id.gprs_cloud_img)
        gprs_device_animator_layout = findViewById(R.id.gprs_device_animator_layout)
        gprs_wifi_to_cloud = findViewById(R.id.gprs_wifi_to_cloud)
        retry_btn = findViewById(R.id.retry_btn)
        select_other_tv = findViewById(R.id.select_other_tv)
        sountdwn_img = findViewById(R.id.sountdwn_img)
        wifi_img = findViewById(R.id.wifi_img)
        wifi_to_cloud = findViewById(R.id.wifi_to_cloud)
    }


    /**
     * Stops both configuration paths and unregisters the receiver when it exists. It also clears
     * every pending runnable, so no countdown tick or timeout reaches the finished activity, and
     * then removes the bind listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        NotificationManager.getInstance().setWeakNotice(false)
        qrActivator?.stopConfig()
        ApAddDeviceManage.getInstance().stopAddDevice();
        if (!TextUtils.isEmpty(ssid) && receiver != null) {
            unregisterReceiver(receiver!!)
        }
        hander.removeCallbacksAndMessages(null)
        NativeInternal.getInstance().removeBindDeviceListener(this)
    }
}
