/*
 * Runs one step of the add-device flow: it shows a reset-and-confirm screen, then sends the user
 * on to AP hotspot pairing, Bluetooth search, Wi-Fi selection, QR scanning or a show-code page.
 * The route depends on the device type and add mode read from the launching Intent. onCreate reads
 * those extras, initData and initView lay out the screen, and the confirmation switch turns the
 * action buttons on or off. onClick picks a route, and AP and Wi-Fi routes first check the
 * location and Wi-Fi permissions. startMineZaConnectActivity makes sure a device group exists,
 * creating one if needed, before it leaves the screen. checkWifiOpen stores its Intent in
 * pendingWifiIntent and opens system Wi-Fi settings with request code 8026, and onActivityResult
 * resumes from there.
 */
package com.torrelia.care.viewer.add.qrcode

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import annotation.ActivityAnnotation
import app.appcheck.PermissionUtils
import databinding.NewQrAddMainBinding
import app.url.IntentKeys
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.addDevice.wifi.WifiUtils
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.add.ap.direct.MineZaConnectActivity
import com.torrelia.care.viewer.add.ap.direct.MineZaGetWiFiListActivity
import com.torrelia.care.viewer.addDevice.activity.BluetoothSearchDeviceActivity
import com.torrelia.care.viewer.main.CaptureOneActivity
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.utils.BluetoothDevicePermissionDialog
import com.torrelia.framwork.manager.ActivityStateManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.push.BasicNotificationManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.NetworkUtils
import com.torrelia.framwork.utiles.WifiInfoHelper
import com.torrelia.framwork.view.BottomDialogView
import dialog.DialogCallback
import permission.PermissionCallback
import permission.PermissionRequester
import androidx.core.content.ContextCompat

/**
 * 二维码添加设备
 *
 */
@ActivityAnnotation
class QRAddMainActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {

    /**
     * When true, startQRAddSelectWiFiActivity also forwards deviceId to the Wi-Fi selection page.
     */
    private var QRSetWifi: Boolean = false // 二维码设置设备Wi-Fi
    private var deviceId: String? = null
    private var deviceType: String? = null
    private var apSSID: String? = null
    /**
     * Time in milliseconds of the last accepted ShowExceptionDialog call, used to drop calls that
     * come within 500 ms of it.
     */
    private var startShowDialogTime: Long = 0
    /**
     * Read from "ap_connect_mode". When true, initView hides the Wi-Fi button row, and
     * direct-connection clicks skip MineZaGetWiFiListActivity.
     */
    private var solnoZaMode = false
    /**
     * Defaults to true when read in onCreate, but to false when read in onNewIntent.
     */
    private var addDeviceStatus = true
    /**
     * 2 routes direct-connection mode to Wi-Fi selection; see startMineZaConnectActivity.
     */
    private var configNetworkType: Int? = 0
    private var addDeviceType: String? = null
    private var isScanSupport4G: Boolean = false //是否是支持SIM卡的新设备

    /**
     * Holds the current bottom dialog so ShowExceptionDialog can refuse to stack a second one
     * while it is showing.
     */
    private var itemDialog: BottomDialogView? = null
    private var groupId: String? = null
    /**
     * Read from "scan_frequency". Together with solnoZaMode it decides the button labels and the
     * Wi-Fi button visibility in initView.
     */
    private var isScanDeviceQrCdoe: Boolean = false
    /**
     * Created only when deviceType is "bluetooth_device". For other types it stays null, so the
     * Bluetooth manual-pairing click neither starts a search nor shows a dialog.
     */
    private var bluetoothDeviceTools: BluetoothDevicePermissionDialog? = null
    private var binding: NewQrAddMainBinding? = null
    private var content: String? = null
    /**
     * Set just before Wi-Fi settings are opened, so onActivityResult can resume with the same
     * extras.
     */
    private var pendingWifiIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read here as well as in initData because the doorbell window feature must be requested
        // before super.onCreate and any content view are set.
        deviceType = intent?.getStringExtra("device_type")
        addDeviceType = intent.getStringExtra("add_device_type")
        addDeviceStatus = intent.getBooleanExtra("intent_add_device_status", true)
        configNetworkType = intent.getIntExtra(IntentKeys.intentConfigNetworkType, 0)
        solnoZaMode = intent.getBooleanExtra("ap_connect_mode", false)
        isScanDeviceQrCdoe = intent.getBooleanExtra("scan_frequency", false)
        if (!TextUtils.isEmpty(deviceType)) {
            if (deviceType == "smart_doorbell") { // 门铃
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        }
        // Cleared before super.onCreate, so full-screen alerts stay off while this screen is
        // created.
        BasicNotificationManager.fullScreenAlert = false; // 禁用全屏弹窗
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.new_qr_add_main, null, false)
        setContentView(false, binding!!.root)
        // initData must run before initView: initView branches on deviceType, and the Bluetooth
        // dialog is created in initData.
        initData()
        initView()
        ZJLog.i(TAG, "QRSetWifi:" + QRSetWifi + ",deviceId:" + deviceId)

    }

    private fun initData() {
        // Each read uses a safe call with a default, so a missing extra gives false or null rather
        // than failing.
        QRSetWifi = intent?.getBooleanExtra("qr_setwifi", false) ?: false
        deviceId = intent?.getStringExtra("deviceId")
        deviceType = intent?.getStringExtra("device_type")
        apSSID = intent?.getStringExtra("intent_apssid")
        isScanSupport4G = intent?.getBooleanExtra("scan_support_4G", false) ?: false
        groupId = intent?.getStringExtra("groupId")

        //蓝牙设备授权弹窗
        if ("bluetooth_device" == deviceType) {
            // Registered as a lifecycle observer so the dialog helper follows this activity's
            // lifecycle.
            bluetoothDeviceTools = BluetoothDevicePermissionDialog(this)
            lifecycle.addObserver(bluetoothDeviceTools!!)
        }
    }

    private fun initView() {
        // Unknown device types get the same reset image and tip as "camera_device". A gateway
        // hides the image, the tip and the divider, and relabels the switch.
        if ("camera_device" == deviceType) {
            binding?.resetImage?.setImageResource(R.mipmap.camera_reset2_img)
            binding?.tipText?.setText(R.string.distribution_network_optimization_tips2)
        } else if ("smart_doorbell" == deviceType) {
            binding?.resetImage?.setImageResource(R.mipmap.doorbell_reset2_image)
            binding?.tipText?.setText(R.string.device_add_network_tips_e)
        } else if ("Multifunctionnal_Gateway" == deviceType) {
            binding?.titleText?.setText(R.string.add_turn_connect_network)
            binding?.resetImage?.visibility = View.GONE
            binding?.tipText?.visibility = View.GONE
            binding?.divider?.visibility = View.GONE
            binding?.switchButton?.setText(R.string.add_turned_device)
        }else {
            binding?.resetImage?.setImageResource(R.mipmap.camera_reset2_img)
            binding?.tipText?.setText(R.string.distribution_network_optimization_tips2)
        }

        // 非AP联网模式且非扫码进入：显示wifi按钮
        if (!solnoZaMode && !isScanDeviceQrCdoe) {
            binding?.nextButton?.setText(R.string.button_choose_wifi)
            binding?.wifiNextButton?.visibility = View.VISIBLE
            binding?.wifiHint?.visibility = View.VISIBLE
        } else {
            binding?.nextButton?.setText(R.string.next_step)
            binding?.wifiNextButton?.visibility = View.GONE
            binding?.wifiHint?.visibility = View.GONE
        }

        // onClick acts only on the ids wifi_next_btn and fg_next_btn. A click on any other id
        // reaches only super.onClick.
        binding?.nextButton?.setOnClickListener(this)
        binding?.wifiNextButton?.setOnClickListener(this)
        // Both buttons' enabled state and background follow the switch. Checking it enables them
        // with the normal selector, and unchecking disables them with the gray one.
        binding?.switchButton?.setOnCheckedChangeListener { _, isChecked ->
            binding?.nextButton?.isEnabled = isChecked
            binding?.nextButton?.setBackgroundResource(if (isChecked) R.drawable.care_btn_new_selector else R.drawable.care_btn_gray_new_selector)
            binding?.wifiNextButton?.isEnabled = isChecked
            binding?.wifiNextButton?.setBackgroundResource(if (isChecked) R.drawable.care_btn_new_selector else R.drawable.care_btn_gray_new_selector)

        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The branches are tested top to bottom and the first match wins. Example:
            // addDeviceType "qr_add_device_type" with deviceType "4g_device" skips the Wi-Fi
            // branch and, unless deviceType matches a later test, falls through to the show-code
            // page.
            R.id.wifi_next_btn ->
                if ("ap_net_config_mode" == addDeviceType) { //AP联网
                    // If any of the three location or Wi-Fi permissions is missing,
                    // addDevice2Faild asks for them and continues to the same target once they are
                    // granted.
                    if (!isRequestPermission()) {
                        addDevice2Faild()
                    } else {
                        startMineZaConnectActivity()
                    }
                } else if ("bluetooth_hand_add_mode" == addDeviceType) {
                    //蓝牙手动配对
                    if (bluetoothDeviceTools?.isAllPermissionsGranted() == true) {
                        val intent = Intent(this, BluetoothSearchDeviceActivity::class.java)
                        intent.putExtra("add_device_type", "bluetooth_hand_add_mode")
                        intent.putExtra("device_type", "bluetooth_device")
                        startActivity(intent)
                    } else {
                        bluetoothDeviceTools?.showDialog()
                    }
                } else if ("ap_direct_connection_mode" == addDeviceType) {
                    // With permissions held, the direct-connection route splits on addDeviceStatus
                    // and solnoZaMode: status on and AP-connect mode off goes to the Wi-Fi list,
                    // and any other combination goes through startMineZaConnectActivity.
                    if (!isRequestPermission()) {
                        addDevice2Faild()
                    } else if (addDeviceStatus && !solnoZaMode) { //AP直接配对-带状态
                        // This reuses the activity's own Intent object, so every original extra is
                        // carried along. device_type is overwritten with "camera_device" whatever
                        // this screen was given.
                        intent.setClass(this, MineZaGetWiFiListActivity::class.java)
                        intent.putExtra("deviceId", deviceId)
                        intent.putExtra("groupId", groupId)
                        intent.putExtra("device_type", "camera_device")
                        intent.putExtra("intent_add_device_status", addDeviceStatus)
                        intent.putExtra("add_device_type", getIntent().getStringExtra("add_device_type"))
                        startActivity(intent)
                    } else { //AP直接配对-不带状态//AP入网模式
                        // These extras are written onto the activity's own Intent.
                        // startMineZaConnectActivity builds a fresh Intent, and from this one it
                        // reads only "intent_apssid".
                        intent.putExtra("intent_add_device_status", addDeviceStatus)
                        intent.putExtra("ap_connect_mode", solnoZaMode)
                        intent.putExtra("groupId", groupId)
                        startMineZaConnectActivity()
                    }
                } else if ("qr_add_device_type" == addDeviceType && "4g_device" != deviceType) { //WiFi设备
                    //组合权限的请求位置信息权限
                    if (!isRequestPermission()) {
                        addDevice2Faild()
                    } else {
                        startQRAddSelectWiFiActivity()
                    }
                } else if ("scan_qr_code_add_device" == deviceType) { //扫一扫带权限请求
                    val message = String.format(getString(R.string.wrap_title_allow_camera), getString(R.string.app_name_pro))
                    PermissionRequester.requestPermissionWithRationale(this, message, getString(R.string.permission_camera), "android.permission.CAMERA", object : PermissionCallback {
                        override fun onGranted() { //授权成功
                            // The permission callback can arrive after the user has left, so
                            // nothing is launched while the activity is finishing.
                            if (!isFinishing) {
                                ActivityStateManager.setPageTitle(this@QRAddMainActivity, "扫一扫")
                                val intent = Intent()
                                intent.setClass(this@QRAddMainActivity, CaptureOneActivity::class.java)
                                intent.putExtra("qrcode_type", 3)
                                intent.putExtra("device_type", deviceType)
                                intent.putExtra(IntentKeys.intentConfigNetworkType, configNetworkType)
                                // The scanner is started for a result with code 8015.
                                // onActivityResult here acts only on 8026.
                                startActivityForResult(intent, 8015)
                            }
                        }
                    })


                } else if ("Multifunctionnal_Gateway" == deviceType) {
                    // The gateway route asks for the camera permission through PermissionUtils
                    // instead of PermissionRequester. It opens the same scanner with a fixed
                    // gateway device type.
                    content = getString(R.string.permission_camera);
                    PermissionUtils.requestSinglePermission(this, "android.permission.CAMERA") {
                        ActivityStateManager.setPageTitle(this, "扫一扫")
                        val intent = Intent()
                        intent.setClass(this, CaptureOneActivity::class.java)
                        intent.putExtra("device_type", "Multifunctionnal_Gateway")
                        intent.putExtra("qrcode_type", 3)
                        intent.putExtra(IntentKeys.intentConfigNetworkType, configNetworkType)
                        startActivityForResult(intent, 8015)
                    }
                } else { // 手机页面跳转
                    val intent = Intent(this, QRAddShowCodeActivity::class.java)
                    intent.putExtra("device_type", deviceType)
                    intent.putExtra("add_device_type", addDeviceType)
                    intent.putExtra(IntentKeys.intentConfigNetworkType, configNetworkType)
                    startActivity(intent)
                    // This screen is finished after the show-code page opens, so Back from that
                    // page does not return here.
                    finish()
                }
            R.id.fg_next_btn -> { //4G设备
                // The 4G route always passes an empty deviceId, config type 0 and the QR add mode.
                // Unlike the fallback branch, it leaves this screen open.
                val intent = Intent(this, QRAddShowCodeActivity::class.java)
                intent.putExtra("deviceId", "")
                intent.putExtra("device_type", "4g_device")
                intent.putExtra(IntentKeys.intentConfigNetworkType, 0)
                intent.putExtra("add_device_type", "qr_add_device_type")
                startActivity(intent)
            }
        }
    }

    /**
     * Asks for the same permission set that isRequestPermission checks, with a rationale message.
     * After the grant, both AP modes go to startMineZaConnectActivity whatever addDeviceStatus is,
     * and every other mode goes to Wi-Fi selection.
     */
    private fun addDevice2Faild() {
        val message = String.format(getString(R.string.fine_location_propmt), getString(R.string.app_name_pro))
        PermissionRequester.requestPermissionsWithRationale(this@QRAddMainActivity, message, getString(R.string.check_network_permission), getLocalWifiPermission(), object : PermissionCallback {
            override fun onGranted() {
                if ("ap_net_config_mode" == addDeviceType) { //AP联网
                    startMineZaConnectActivity()
                } else if ("ap_direct_connection_mode" == addDeviceType) {
                    startMineZaConnectActivity()
                } else {
                    startQRAddSelectWiFiActivity()
                }
            }

        })
    }

    /**
     * 检查wifi是否开启
     */
    private fun checkWifiOpen(intent: Intent) {
        // If Wi-Fi is already on, the flow goes straight to selection and closes this screen.
        // Otherwise a bottom dialog asks the user to turn it on, and cancelling leaves the user
        // here.
        if (NetworkUtils.isWifiEnabled(this)) {
            startAddDeviceSelectWifiActivity(intent)
            finish()
        } else {
            ShowExceptionDialog("", getString(R.string.connection_hotspot_detected), getString(R.string.cancel_btn), getString(R.string.notification_setting_button), object : DialogCallback {
                override fun onConfirm() {
                    // Stored before Wi-Fi is enabled so that onActivityResult can reuse this
                    // Intent with its group and mode extras.
                    pendingWifiIntent = intent
                    // The lambda passed to WifiUtils.setWifiEnabled opens system Wi-Fi settings
                    // for result 8026, which onActivityResult handles.
                    WifiUtils.setWifiEnabled(this@QRAddMainActivity,true){
                        startActivityForResult(Intent("android.settings.WIFI_SETTINGS"), 8026)
                    }

                }

                override fun onCancel() {}
            })
        }
    }

    private fun startAddDeviceSelectWifiActivity(intent: Intent) {
        // Writes apSSID last, so it replaces any "intent_apssid" extra the caller already put on
        // the Intent.
        intent.putExtra("intent_apssid", apSSID)
        intent.setClass(this, QRAddSelectWiFiActivity::class.java)
        startActivity(intent)
    }

    private fun startMineZaConnectActivity() {
        // Starts from the stored current group, then switches to the first listed group whose
        // device list is null or empty. Example: groups [A with 2 devices, B empty] give B, and
        // with no empty group the stored id is kept.
        var groupID = DeviceManager.currentGroupId
        val groupList = ZJViewerSdk.getInstance().groupManagerInstance.groupList
        for (bean in groupList) {
            if (bean.deviceList == null || bean.deviceList.size == 0) {
                groupID = bean.groupId
                break
            }
        }
        ZJLog.d("startMineZaConnectActivity", "groupID = $groupID")
        // With no group id, a new group is created first. That is refused while the phone's SSID
        // contains "-AP", and then no group is made.
        if (TextUtils.isEmpty(groupID)) {
            val wifiInfo: String = WifiInfoHelper().withContext(this).ssid!!
            if (wifiInfo.contains("-AP")) { //当前WiFi是AP直连的设备，需连接真实的WiFi
                showToast(R.string.ap_activator_make_sure_connect_wifi_tips)
                return
            }
            // The progress dialog is dismissed in both the error and the success callback.
            progressDialogs()
            ZJViewerSdk.getInstance().groupManagerInstance.createGroup("", null, object : ICreateGroupCallback { // 创建设备组回调结果

                override fun onError(errorCode: Int) {
                    dismissDialog()
                    showToast(R.string.ap_activator_make_sure_connect_wifi_tips)
                }

                override fun onSuccess(groupID: String, groupToken: String) {
                    dismissDialog()
                    // The new group becomes the current group, so a later call starts from it
                    // instead of creating another.
                    DeviceManager.currentGroupId = groupID
                    val localWifiName = WifiInfoHelper().withContext(this@QRAddMainActivity).ssid
                    val intent = Intent()
                    intent.putExtra("groupId", groupID)
                    // "before_ssid" records which network the phone was on before pairing begins.
                    intent.putExtra("before_ssid", localWifiName)
                    intent.putExtra("add_device_type", addDeviceType)
                    intent.putExtra("device_type", deviceType)
                    intent.putExtra(IntentKeys.intentConfigNetworkType, configNetworkType)
                    intent.putExtra("intent_apssid", getIntent()?.getStringExtra("intent_apssid") ?: "")
                    if ("ap_net_config_mode" == addDeviceType) {
                        // In this newly created group path, AP network-config mode goes straight
                        // to Wi-Fi selection without the Wi-Fi-enabled check that the
                        // existing-group path runs.
                        startAddDeviceSelectWifiActivity(intent)
                        finish()
                    } else {
                        intent.setClass(this@QRAddMainActivity, MineZaConnectActivity::class.java)
                        startActivity(intent)
                    }
                }
            })
        } else {
            val intent = Intent()
            intent.putExtra("groupId", groupID)
            intent.putExtra("add_device_type", addDeviceType)
            intent.putExtra("device_type", deviceType)
            intent.putExtra(IntentKeys.intentConfigNetworkType, configNetworkType)
            intent.putExtra("intent_apssid", getIntent()?.getStringExtra("intent_apssid") ?: "")
            // For an existing group, only the two AP modes act. Any other addDeviceType leaves
            // this branch without starting anything.
            if ("ap_net_config_mode" == addDeviceType) {
                checkWifiOpen(intent)
            } else if ("ap_direct_connection_mode" == addDeviceType) {
                // configNetworkType 2 sends direct-connection mode to Wi-Fi selection instead of
                // MineZaConnectActivity.
                if (configNetworkType != 2) {
                    intent.setClass(this, MineZaConnectActivity::class.java)
                    intent.putExtra("ap_connect_mode", solnoZaMode)
                    intent.putExtra("intent_add_device_status", addDeviceStatus)
                    startActivity(intent)
                } else {
                    // Example: configNetworkType 0 opens MineZaConnectActivity with the AP-connect
                    // and status flags. A value of 2 opens Wi-Fi selection instead, and in both
                    // cases this screen stays open.
                    startAddDeviceSelectWifiActivity(intent)
                }
            }
        }

    }

    /**
     * WiFi选择页面
     */
    private fun startQRAddSelectWiFiActivity() {
        // Wi-Fi selection opens only when checkGPSContacts returns true. Otherwise nothing is
        // launched from here.
        if (checkGPSContacts()) {
            val intent = Intent(this, QRAddSelectWiFiActivity::class.java)
            intent.putExtra("qr_setwifi", QRSetWifi)
            intent.putExtra("device_type", deviceType)
            intent.putExtra("add_device_type", addDeviceType)
            intent.putExtra("scan_support_4G", isScanSupport4G)
            intent.putExtra(IntentKeys.intentConfigNetworkType, configNetworkType)
            if (QRSetWifi) {
                // deviceId is forwarded only when the device's Wi-Fi is being set over QR, as
                // flagged by QRSetWifi.
                intent.putExtra("deviceId", deviceId)
            }
            startActivity(intent)
        }
    }

    private fun isRequestPermission(): Boolean {
        // Checks the same three permissions that getLocalWifiPermission requests, so a full grant
        // there makes this return true.
        return (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)
    }

    private fun getLocalWifiPermission(): Array<String> {
        return arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE", "android.permission.ACCESS_COARSE_LOCATION")
    }

    fun ShowExceptionDialog(title: String?, content: String?, cancelText: String?, confirmText: String?, callBack: DialogCallback) {
        val currentTime = System.currentTimeMillis()
        // Example: after a call accepted at 10000 ms, a call at 10400 ms (400 apart) is dropped
        // and one at 10600 ms passes. The timestamp is updated before the showing check, so a call
        // refused because a dialog is up still restarts the 500 ms window.
        if (currentTime - startShowDialogTime > 500) {
            startShowDialogTime = currentTime
            if (null != itemDialog && itemDialog!!.isShowing) {
                return
            }
            val bottomview: View = LayoutInflater.from(this).inflate(R.layout.capture_bootom_dialog_layout, null, false)
            if (itemDialog?.isShowing == true) {
                itemDialog?.dismiss()
            }
            itemDialog = BottomDialogView(this, bottomview)
            // Tapping outside cannot close the dialog, so one of the two buttons must be chosen.
            itemDialog?.setCanceledOnTouchOutside(false)
            val titleTV = bottomview.findViewById<TextView>(R.id.dialog_title_tv)
            // An empty or null title or content hides its TextView instead of showing blank space.
            if (TextUtils.isEmpty(title)) {
                titleTV.visibility = View.GONE
            } else {
                titleTV.text = title
            }
            val contentTV = bottomview.findViewById<TextView>(R.id.dialog_content_tv)
            if (TextUtils.isEmpty(content)) {
                contentTV.visibility = View.GONE
            } else {
                contentTV.text = content
            }
            val swichBut = bottomview.findViewById<Button>(R.id.manually_add)
            swichBut.text = confirmText
            val cancelBtn = bottomview.findViewById<Button>(R.id.cancel_btn)
            cancelBtn.text = cancelText
            // Each button dismisses the dialog before running its callback, so the callback may
            // open another dialog or screen.
            swichBut.setOnClickListener { //点击后自动 dismiss
                itemDialog?.dismiss()
                callBack.onConfirm()
            }
            cancelBtn.setOnClickListener { //点击后自动 dismiss
                itemDialog?.dismiss()
                callBack.onCancel()
            }
            itemDialog?.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Continues only if Wi-Fi is on when the user returns from settings. If it is still off,
        // the user stays on this screen. Without a stored Intent, the activity's own Intent is
        // used.
        if (requestCode == 8026 && NetworkUtils.isWifiEnabled(this)) {
            startAddDeviceSelectWifiActivity(pendingWifiIntent ?: intent)
            finish()
        }
    }

    /**
     * Override of a BaseActivity hook that closes this screen.
     */
    override fun appBackgroudFinish() {
        finish()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Unlike onCreate, a missing extra here gives false. solnoZaMode, configNetworkType,
        // groupId and isScanDeviceQrCdoe keep their earlier values, and initView is not run again.
        addDeviceStatus = intent.getBooleanExtra("intent_add_device_status", false)
        QRSetWifi = intent.getBooleanExtra("qr_setwifi", false)
        deviceId = intent.getStringExtra("deviceId")
        deviceType = intent.getStringExtra("device_type")
        apSSID = intent.getStringExtra("intent_apssid")
        addDeviceType = intent.getStringExtra("add_device_type")
        isScanSupport4G = intent.getBooleanExtra("scan_support_4G", false)
        binding?.switchButton?.isChecked = false

    }

    /**
     * Dialog callback that keeps references to both the dialog and the activity. Confirming closes
     * the dialog and opens system Wi-Fi settings without a request code, so onActivityResult does
     * not resume the flow from it. Cancelling does nothing.
     */
    private class WifiSettingsDialogListener(private val dialog: DialogHelper, private val activity: QRAddMainActivity) : DialogCallback {

        override fun onConfirm() {
            dialog.dismiss()
            activity.startActivity(Intent("android.settings.WIFI_SETTINGS"))
        }

        override fun onCancel() {
        }
    }

    /**
     * Builds a one-button alert asking the user to connect the phone to Wi-Fi. The left button is
     * hidden, and the right OK button goes through WifiSettingsDialogListener to system Wi-Fi
     * settings.
     */
    fun openConnectWifiDialog() {
        val builder = DialogHelper.create()
        builder.showLayoutWithCallback(this, WifiSettingsDialogListener(builder, this))
        builder.setTitle(this.getString(R.string.alert_title))
        builder.setContent(this.getString(R.string.connect_phone_to_wifi_tips))
        builder.isLeftButtonVisible = false
        builder.setRightTextColor(R.color.color_007AFF)
        builder.setRightText(this.getString(R.string.ok_btn))
    }
}
