/*
 * Starts adding a device over an AP hotspot direct connection. When the phone is on a Wi-Fi
 * network whose SSID contains "-AP", it picks or creates a device group and opens the
 * direct-connect screen; otherwise it opens the QR-code add screen. A location-permission dialog
 * calls startMineZaAdd again from its permission callback. It also builds a broadcast receiver
 * that turns Wi-Fi and Bluetooth on/off broadcasts into boolean callbacks.
 */
package com.torrelia.care.viewer.addDevice.viewModel

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import listener.WifiBluetoothStateCallback
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.hubiotmodule.apModle.ActivityMineZaConnect as MineZaDeviceActivityEx
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.ActivityStateManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.framwork.utiles.WifiInfoHelper
import dialog.DialogCallback
import app.url.IntentKeys
import androidx.core.content.ContextCompat

/**
 * 描述 AP热点直连加入设备 ViewModel
 */
class NetworkCableAdditionViewModel : ViewModel() {
    /**
     * Read only by startMineZaDeviceActivity, which sends it as "ap_connect_mode"; set it before
     * calling startMineZaAdd.
     */
    var solnoZaMode: Boolean = true

    fun startMineZaDeviceActivity(activity: Activity, wifiInfoHelper: WifiInfoHelper, groupId: String) {
        // Falls back to 0 when the launching intent has no network type.
        val networkType = activity.intent.getIntExtra(IntentKeys.intentConfigNetworkType, 0)
        val intent = Intent(activity, MineZaDeviceActivityEx::class.java)
        intent.putExtra("ssid", wifiInfoHelper.getSsid())
        intent.putExtra("gateip", wifiInfoHelper.getGatewayIp())
        intent.putExtra(IntentKeys.intentConfigNetworkType, networkType)
        intent.putExtra("groupId", groupId)
        intent.putExtra("add_device_type", "ap_direct_connection_mode")
        intent.putExtra("device_type", activity.intent.getStringExtra("device_type"))
        intent.putExtra("if_Setting_Pwd", false)
        intent.putExtra("intent_add_device_status", true)
        intent.putExtra("ap_connect_mode", solnoZaMode)
        // Copies every extra of the launching intent last, so any key it already holds, such as
        // "device_type" or "ap_connect_mode", replaces the value set above.
        intent.putExtras(activity.intent)
        activity.startActivity(intent)
    }

    /**
     * Picks the path from the current SSID: for example "Cam-AP12" takes the direct-connect path,
     * while "Home" or an empty SSID falls through to the QR screen.
     */
    fun startMineZaAdd(activity: Activity) {
        val wifiInfoHelper: WifiInfoHelper = WifiInfoHelper().load(BaseApplication.getInstance())
        if (!TextUtils.isEmpty(wifiInfoHelper.getSsid())) {
            val ssid: String = wifiInfoHelper.getSsid()
            if (ssid.contains("-AP")) {
                // Begins with the current group, but the loop below replaces it with the first
                // group that has no devices, if there is one.
                var groupId = DeviceManager.currentGroupId
                val groupList = ZJViewerSdk.getInstance().groupManagerInstance.groupList
                // Prefer the first group that has no devices yet
                for (group in groupList) {
                    if (group.deviceList == null || group.deviceList.size == 0) {
                        groupId = group.groupId
                        break
                    }
                }
                // Reached only when there is no current group and no empty group. A group with an
                // empty name is created while a progress dialog shows. On success the new id
                // becomes the current group and the flow continues; on error a toast is shown and
                // nothing is launched.
                if (TextUtils.isEmpty(groupId)) {
                    val dialogHelper = DialogHelper.factory.getInstance()
                    dialogHelper.showProgressDialog(activity)
                    val iCreateGroupCallback = object : ICreateGroupCallback {
                        override fun onSuccess(groupID: String, groupToken: String) {
                            dialogHelper.dismissDialog()
                            DeviceManager.currentGroupId = groupID
                            startMineZaDeviceActivity(activity, wifiInfoHelper, groupID)
                        }

                        override fun onError(errno: Int) {
                            dialogHelper.dismissDialog()
                            ToastUtils.show(R.string.ap_activator_make_sure_connect_wifi_tips)
                        }
                    }
                    ZJViewerSdk.getInstance().groupManagerInstance.createGroup("", null, iCreateGroupCallback)
                    // Returns right away so the QR fallback below does not also start while group
                    // creation is pending.
                    return
                }
                // groupId is non-empty here because the empty case returned above.
                startMineZaDeviceActivity(activity, wifiInfoHelper, groupId!!)
                return
            }
        }
        // Fallback reached when the SSID is empty or has no "-AP".
        ActivityStateManager.recordEvent(activity, "AP热点添加")
        val intent = Intent(activity, QRAddMainActivity::class.java)
        intent.putExtra("device_type", activity.intent.getStringExtra("device_type"))
        // The fallback always passes true, whatever solnoZaMode holds.
        intent.putExtra("ap_connect_mode", true)
        val networkType = activity.intent.getIntExtra(IntentKeys.intentConfigNetworkType, 0)
        intent.putExtra(IntentKeys.intentConfigNetworkType, networkType)
        intent.putExtra("add_device_type", "ap_direct_connection_mode")
        activity.startActivity(intent)
    }

    /**
     * Same three permissions that hasWifiPermissions checks; used only by the confirm button of
     * the permission dialog.
     */
    private fun getLocationPermissions(): Array<String> {
        return arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * True only when Wi-Fi state, fine location and coarse location are all granted; one missing
     * permission makes it false.
     */
    fun hasWifiPermissions(ctx: Context) = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Shows an alert with only the right-hand confirm button visible. Confirm closes it and asks
     * for the permissions with the same prompt text, passing startMineZaAdd as the callback;
     * cancel does nothing.
     */
    fun requestLocationPermission(context: BasicActivity) {
        val dialogHelper = DialogHelper.factory.getInstance()
        dialogHelper.showLayoutWithCallback(
            context,
            object : DialogCallback {
                override fun onConfirm() {
                    dialogHelper.dismissDialog()
                    // The prompt string takes the app name as its format argument.
                    context.requestPermission(getLocationPermissions(), String.format(context.getString(R.string.fine_location_propmt), context.getString(R.string.app_name_pro))) {
                        startMineZaAdd(context)
                    }
                }

                override fun onCancel() {

                }

            })
            .setTitle(context.getString(com.torrelia.care.viewer.R.string.alert_title))
            .setContent(String.format(context.getString(R.string.fine_location_propmt), context.getString(R.string.app_name_pro)))
            .setRightText(context.getString(R.string.ok_btn))
            .setRightTextColor(R.color.theme_color)
            .setLeftButtonVisible(false)
            .setTitleColorRes(com.torrelia.care.viewer.R.color.color_030303)
            .setTitleColor(com.torrelia.care.viewer.R.color.color_333333)
    }


    /**
     * Only builds the receiver; the caller must register it for the Wi-Fi and Bluetooth state
     * actions and unregister it.
     */
    fun createWifiBluetoothReceiver(callback: WifiBluetoothStateCallback?) =WifiAndBlueToothReceiver(callback)


    class WifiAndBlueToothReceiver(var callback: WifiBluetoothStateCallback?): BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only WIFI_STATE_ENABLED and WIFI_STATE_DISABLED reach the callback; enabling,
            // disabling and unknown states are ignored.
            if (WifiManager.WIFI_STATE_CHANGED_ACTION == intent?.action) {
                val wifiState= intent?.getIntExtra(
                    WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_UNKNOWN
                )
                when (wifiState) {
                    WifiManager.WIFI_STATE_ENABLED -> {
                        callback?.onWifiStateChanged(true)
                    }

                    WifiManager.WIFI_STATE_DISABLED -> {
                        callback?.onWifiStateChanged(false)

                    }
                }
            } else if ((if (intent != null) intent.action else null) == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // Int.MIN_VALUE is the default for a missing extra and matches neither branch, so
                // it is ignored like the turning-on and turning-off states; only STATE_ON and
                // STATE_OFF are reported.
                val state: Int = intent!!.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    Int.MIN_VALUE
                )
                when (state) {
                    BluetoothAdapter.STATE_ON -> {
                        callback?.onBluetoothStateChanged(true)
                    }

                    BluetoothAdapter.STATE_OFF -> {
                        callback?.onBluetoothStateChanged(false)

                    }

                }
            }
        }
    }


}
