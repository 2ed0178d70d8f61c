/*
 * Gathers the UI actions for devices reached over a direct hotspot connection. These actions are a
 * permission check before the connect flow, screen launches keyed by deviceId, and a bottom sheet
 * with a camera on/off switch, network setup, one-key fortification and local removal. Most target
 * activities are resolved with Class.forName at call time, so a missing class only throws when
 * that action runs. The camera switch path goes through setCameraOpen, which shows a loading sheet
 * and hands it to CameraOpenCallback. That callback dismisses the sheet and, on failure, rolls the
 * switch back.
 */
package mineza

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.bean.config.CameraBean
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.evlevio.smarthome.viewer.ui.timeline.HMTimeLineView
import com.hm.base.BaseApplication
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.timeLine.TimerLineActivity
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.WifiInfoHelper
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.apModle.ActivityApReconnect
import com.torrelia.hubiotmodule.apModle.MineZaConnectBean

import dialog.DialogCallback

import notice.ProtectionHelper

import org.litepal.LitePal

import androidx.core.content.ContextCompat

/**
 * Holds the host activity used to build intents, start screens and show dialogs.
 */
class MineZaActions(private var context: Activity) {

    /**
     * Set only by the secondary constructor, and called from the prompt dialog's handlers. An
     * instance made with the primary constructor must not reach showLocationPermissionDialog, or
     * the lateinit access throws.
     */
    private lateinit var callBack: DialogCallback

    constructor(context: Activity, callBack: DialogCallback) : this(context) {
        this.callBack = callBack
    }

    /**
     * Shows a non-cancelable prompt whose text embeds the app name. Confirm dismisses it and then
     * forwards to callBack. Cancel forwards without dismissing it here.
     */
    fun showLocationPermissionDialog() {
        val dialog = DialogHelper.getInstance()
        dialog.showPromptDialog(context, object : DialogCallback {
            override fun onConfirm() {
                dialog.dismiss()
                callBack.onConfirm()
            }

            override fun onCancel() {
                callBack.onCancel()
            }
        }
        )
            .setTitle(context.getString(R.string.alert_title))
            .setContent(String.format(context.getString(R.string.fine_location_propmt), context.getString(R.string.app_name_pro)))
            .setConfirmText(context.getString(R.string.ok_btn))
            .setConfirmTextColor(R.color.color_007AFF)
            .setCancelable(false)
            .setTitleColor(R.color.color_030303)
            .setContentColor(R.color.color_333333)
    }

    /**
     * Returns true only if the permission needed for the running API level is granted. Example: on
     * API 30 only ACCESS_FINE_LOCATION counts, while on API 28 either location permission is
     * enough.
     */
    fun hasLocationPermission(): Boolean {
        // From Android 13 (TIRAMISU), Wi-Fi scanning is gated by NEARBY_WIFI_DEVICES. From Android 10
        // (Q) to 12, fine location is needed. Before that, either coarse or fine location is enough.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(BaseApplication.getInstance(),
                "android.permission.NEARBY_WIFI_DEVICES") == PackageManager.PERMISSION_GRANTED
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(BaseApplication.getInstance(),
                "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(BaseApplication.getInstance(),
                "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(BaseApplication.getInstance(),
                "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Goes straight to the connect screen when the check passes. Otherwise it only shows the
     * prompt, leaving any follow-up to callBack's confirm or cancel.
     */
    fun startSolnoZaFlow() {
        if (hasLocationPermission()) {
            openSolnoZaActivity()
        } else {
            showLocationPermissionDialog()
        }
    }

    /**
     * Passes the hotspot SSID along with the deviceId.
     */
    fun openReconnect(bean: MineZaConnectBean) {
        val intent = Intent(context, ActivityApReconnect::class.java)
        intent.putExtra("deviceId", bean.deviceId)
        intent.putExtra("intent_apssid", bean.deviceSSID)
        context.startActivity(intent)
    }

    /**
     * Row action that forwards only the deviceId to openLiveVideo.
     */
    fun onLiveVideoClick(bean: MineZaConnectBean) {
        openLiveVideo(bean.deviceId)
    }

    /**
     * Sets ap_mode to true, as the settings, timeline and live-video launches in this class also
     * do.
     */
    fun openMessageActivity(bean: MineZaConnectBean){
        val deviceId = bean.deviceId
        val intent = Intent(context, Class.forName("com.torrelia.care.viewer.add.ap.direct.MineZaMessageActivity"))
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("ap_mode", true)
        context.startActivity(intent)
    }

    fun openDeviceSetting(bean: MineZaConnectBean){
        val deviceId = bean.deviceId
        // Besides ap_mode, it sends add_device_type as ap_direct_connection_mode, the same value
        // the connect and Wi-Fi list launches use.
        val intent = Intent(context, Class.forName("com.torrelia.care.viewer.setting.NewDeviceSettingActivity"))
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("ap_mode",true)
        intent.putExtra("add_device_type", "ap_direct_connection_mode")
        context.startActivity(intent)
    }

    /**
     * Passes the raw groupId through resolveGroupId. It looks up the name and fisheye flag by
     * deviceId, and fixes the timeline mode to cloud.
     */
    fun openTimeLine(bean: MineZaConnectBean) {
        val deviceId = bean.deviceId
        val groupId =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.groupId
        val intent = Intent()
        intent.setClass(context, TimerLineActivity::class.java)
        intent.putExtra("groupId", DeviceManager.getInstance().resolveGroupId(groupId))
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("device_name", DeviceManager.getInstance().getDeviceName(deviceId))
        intent.putExtra(
            "time_line_mode",
            HMTimeLineView.MODE_CLOUD
        )
        intent.putExtra(
            "isfisheyecamera",
            DeviceManager.getInstance().isFisheyeCamera(deviceId)
        )
        intent.putExtra("ap_mode",true)
        context.startActivity(intent)
    }


    /**
     * Inflates the sheet, fills it from the device's current state and wires its controls. Every
     * action closes the sheet.
     */
    fun showMoreDialog(bean: MineZaConnectBean){
        val dialogView = LayoutInflater.from(context).inflate(R.layout.ap_direct_more_dialog_layout, null, false)
        val dialog = BottomDialog2.Factory.getInstance()
        val moreDialog = dialog.showCancelableView(context, dialogView, true)
        val switch = dialogView.findViewById<SwitchCompat>(R.id.motion_detect_switch)
        val camInfo: CameraBean = ZJViewerSdk.getInstance().newDeviceInstance(bean.deviceId).camInfo
        // The initial state is set before the listener is attached below, so filling the switch
        // does not trigger setCameraOpen.
        switch?.isChecked = camInfo.isCameraOpenFlag
        val connectTheNetwork = dialogView.findViewById<View>(R.id.device_config_network)
        val oneKeyFortification = dialogView.findViewById<View>(R.id.one_key_fortification)
        val sceneModeName = dialogView.findViewById<AppCompatTextView>(R.id.protection_type_name)
        val deleteDevice = dialogView.findViewById<View>(R.id.delete_device)
        // Each toggle sends the new state and closes this sheet at once. The outcome is reported
        // through setCameraOpen's own loading sheet and toasts.
        switch.setOnCheckedChangeListener { _, isChecked ->
            setCameraOpen(bean.deviceId, isChecked, switch)
            moreDialog.dismiss()
        }
        val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(bean.deviceId).deviceInfo
        ZJViewerSdk.getInstance().newIoTInstance(bean.deviceId)
        // One-key fortification is offered only for cameras whose SDK version and abilities support it
        if (deviceInfo.sdkVersion >= 50462721 && !DeviceManager.getInstance().isSharedDevice(bean.deviceId) && deviceInfo.deviceType == DeviceTypeEnum.CAMERA && DeviceAbilityTools.isSupportHubIot(bean.deviceId)) {
            oneKeyFortification.visibility = View.VISIBLE
        } else {
            oneKeyFortification.visibility = View.GONE
        }
        // sceneModeName is forced non-null, so the inflated layout must contain
        // protection_type_name.
        showProtectionMode(bean.deviceId, sceneModeName!!)
        // One listener serves the three clickable rows and branches on the clicked view's id.
        val clickListener = View.OnClickListener { v->
            if (v.id == R.id.device_config_network) {
                val wifiInfo = WifiInfoHelper().load(context)
                // Only configure the network while the phone is connected to this device's hotspot
                if (!TextUtils.isEmpty(bean.deviceSSID) && bean.deviceSSID == wifiInfo.getCurrentSsid() && !TextUtils.isEmpty(bean.deviceId)) {
                    val groupId = ZJViewerSdk.getInstance().newDeviceInstance(bean.deviceId).deviceInfo.groupId
                    val intent = Intent(context, Class.forName("com.torrelia.care.viewer.add.ap.direct.MineZaGetWiFiListActivity"))
                    intent.putExtra("deviceId", bean.deviceId)
                    intent.putExtra("groupId", groupId)
                    intent.putExtra("device_type", "camera_device")
                    intent.putExtra("add_device_type", "ap_direct_connection_mode")
                    context.startActivity(intent)
                }
                // Dismissed in both cases, so a mismatched or empty SSID just closes the sheet
                // without opening the Wi-Fi list.
                moreDialog.dismiss()
            } else if (v.id == R.id.one_key_fortification) {
                // Hands the whole fortification flow to ProtectionHelper for this device.
                val protectionHelper = ProtectionHelper(context, bean.deviceId)
                protectionHelper.onProtectionClick()
                moreDialog.dismiss()
            } else if (v.id == R.id.delete_device) {
                // Removes every stored MineZaConnectBean with this deviceId, then opens the main
                // screen.
                LitePal.deleteAll(MineZaConnectBean::class.java,"deviceId = ?", bean.deviceId)
                moreDialog.dismiss()
                // No intent flags are set, and the current activity is not finished here.
                val intent = Intent(context, Class.forName("com.torrelia.care.viewer.main.CareMainActivity"))
                context.startActivity(intent)
            }
        }
        connectTheNetwork.setOnClickListener(clickListener)
        oneKeyFortification.setOnClickListener(clickListener)
        deleteDevice.setOnClickListener(clickListener)
    }

    /**
     * A missing param, or an openFlag other than 1, shows the switched-off label. Otherwise the
     * manager's current mode picks the label. Example: openFlag 0 shows switch_off_label whatever
     * mode is stored. Modes other than the four listed leave the text unchanged.
     */
    fun showProtectionMode(deviceId: String?, tvProtectionMode: AppCompatTextView?) {
        // Looked up by service name and cast, so the cast throws if that service is not a
        // ProtectionManager.
        val mProtectionManager = ZJViewerSdk.getInstance().getSystemService("protection_service") as ProtectionManager
        val protectionModeParam: ProtectionModeParam? = mProtectionManager.getProtectionModeParam(deviceId)
        val curProtectionMode: ProtectionModeEnum
        curProtectionMode = if (protectionModeParam != null) {
            if (protectionModeParam.openFlag == 1) {
                mProtectionManager.getCurProtectionMode(deviceId)
            } else {
                ProtectionModeEnum.CLOSE
            }
        } else {
            ProtectionModeEnum.CLOSE
        }
        when (curProtectionMode) {
            ProtectionModeEnum.HOME -> tvProtectionMode?.setText(com.torrelia.scene_mode.R.string.scene_home)
            ProtectionModeEnum.AWAY -> tvProtectionMode?.setText(com.torrelia.scene_mode.R.string.scene_away_assist)
            ProtectionModeEnum.REMOVAL -> tvProtectionMode?.setText(com.torrelia.scene_mode.R.string.scene_disarm)
            ProtectionModeEnum.CLOSE -> tvProtectionMode?.setText(com.torrelia.scene_mode.R.string.switch_off_label)
            else -> {}
        }
    }

    /**
     * Result handler for setCameraOpen. It holds the loading sheet and the switch so it can
     * dismiss the one and restore the other.
     */
    private class CameraOpenCallback(
        private val deviceId: String,
        private val checked: Boolean,
        private val dialog: BottomDialog2,
        private val compat: SwitchCompat?
    ) : IResultCallback {
        /**
         * The listener is removed before the switch is reverted, so restoring !checked does not
         * call setCameraOpen again.
         */
        override fun onError(errorCode: Int) {
            KdToast.showFaildToast(R.string.warnning_request_failed)
            dialog.dismiss()
            compat?.setOnCheckedChangeListener(null)
            compat?.isChecked = !checked
        }

        override fun onSuccess() {
            val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
            // For a multi-light device below this SDK version, turning the camera on is followed
            // by a second request that sets the light flag.
            val isOldSdk = deviceInfo.sdkVersion < 50725120
            if (checked) {
                if (MultiLightTimeSelectDialog.hasMultiLight(deviceId) && isOldSdk) {
                    MultiLightTimeSelectDialog.setLightOpenFlag(
                        deviceId,
                        true,
                        CameraOpenSuccessCallback(checked, dialog)
                    )
                    // Returns early, so the success toast and dismissal come from
                    // CameraOpenSuccessCallback once the second request finishes.
                    return
                }
            }
            if (checked) {
                KdToast.showSuccessToast(R.string.open_device_show_tips)
            } else {
                KdToast.showSuccessToast(R.string.close_device_show_tips)
            }
            dialog.dismiss()
        }

        /**
         * Finishes the light-flag step with the same toasts as onSuccess. Errors go to the outer
         * onError, so the sheet closes and the switch is rolled back the same way.
         */
        private inner class CameraOpenSuccessCallback(
            private val checked: Boolean,
            private val dialog: BottomDialog2
        ) :
            IResultCallback {
            override fun onSuccess() {
                if (checked) {
                    KdToast.showSuccessToast(R.string.open_device_show_tips)
                } else {
                    KdToast.showSuccessToast(R.string.close_device_show_tips)
                }
                dialog.dismiss()
            }

            override fun onError(errorCode: Int) {
                this@CameraOpenCallback.onError(errorCode)
            }
        }
    }

    /**
     * The loading sheet is dismissed only by the callback. Each path in CameraOpenCallback,
     * including the two-step light path, ends in dismiss.
     */
    fun setCameraOpen(deviceId: String, checked: Boolean, compat: SwitchCompat?) {
        val dialog = BottomDialog2.Factory.getInstance()
        val loadingDialog = dialog.showLoading(context)
        val camInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        camInfo.setCameraOpenFlag(checked, CameraOpenCallback(deviceId, checked, loadingDialog, compat))
    }

    /**
     * Launches the connect screen in add-device mode with the camera device type and
     * ap_direct_connection_mode.
     */
    fun openSolnoZaActivity() {
        val intent = Intent(context, Class.forName("com.torrelia.care.viewer.add.ap.direct.MineZaConnectActivity"))
        intent.putExtra("device_type", "camera_device")
        intent.putExtra("add_device_type", "ap_direct_connection_mode")
        intent.putExtra("intent_add_device_status", true)
        context.startActivity(intent)
    }

    /**
     * Only the first lens decides the fisheye flag, and an empty or null lens list keeps NORMAL.
     * Example: a first lens of LENS_720 adds isfisheyecamera=true. A NORMAL lens omits the extra
     * rather than sending false.
     */
    fun openLiveVideo(deviceId: String) {
        val camInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo
        val lensList = camInfo.lensList
        var lensType = CamLensTypeEnum.NORMAL.intValue()
        if (lensList != null && lensList.size > 0) {
            lensType = lensList[0].lensType.intValue()
        }
        val intent = Intent(context, Class.forName("com.torrelia.care.viewer.main.LiveVideoActivity"))
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.deviceType
        if (lensType == CamLensTypeEnum.LENS_360.intValue() || lensType == CamLensTypeEnum.LENS_720.intValue() || lensType == CamLensTypeEnum.NO_CROP360.intValue()) {
            intent.putExtra("isfisheyecamera", true)
        }
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("ap_mode", true)
        context.startActivity(intent)
    }
}
