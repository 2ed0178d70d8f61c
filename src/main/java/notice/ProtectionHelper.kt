/*
 * Handles a device's protection mode. onProtectionClick shows an offline alert when DeviceManager
 * reports the device offline, and otherwise a protection-mode picker. Picking a mode sets it
 * through ProtectionHandler with openFlag forced to 1, and on success the chosen mode goes to the
 * listener given to setProtectionCallback. Both constructors set activity and deviceId, and only
 * the Device constructor keeps the device.
 */
package notice

import android.app.Activity
import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.hm.base.BaseApplication
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.hubiotmodule.R
import com.torrelia.scene_mode.manager.ProtectionHandler
import com.torrelia.scene_mode.manager.WifiInfoHelper
import dialog.BirdItemClickListener
import dialog.DialogCallback
import dialog.ItemClickListener

class ProtectionHelper {
    private var activity: Activity? = null

    /**
     * 设备对象
     */
    private var device: Device? = null

    /**
     * 设备id
     */
    private var deviceId: String? = null

    /**
     * 防护模式有变化是回调
     */
    private var protectionCallback: ItemClickListener<ProtectionModeEnum>? = null

    /**
     * Takes deviceId from the given Device.
     */
    constructor(context: Activity, device: Device) {
        this.activity = context
        this.device = device
        this.deviceId = device.deviceId
    }

    /**
     * Leaves device null; only deviceId is used by the dialogs.
     */
    constructor(context: Activity, deviceId: String) {
        this.activity = context
        this.deviceId = deviceId
    }

    /**
     * Info-only alert: the left button is hidden and confirm just dismisses it.
     */
    private fun showOfflineDialog(activity: Activity) {
        val m: DialogHelper = DialogHelper.getInstance()
        val dialog = m.showDialog(activity, object : DialogCallback {
            override fun onCancel() {
            }

            override fun onConfirm() {
                m.dismiss()
            }
        })
        dialog.setTitle(BaseApplication.getInstance().getString(R.string.alert_title))
                .setContent(BaseApplication.getInstance().getString(R.string.devicelist_click_offline_tips))
                .setLeftButtonVisible(false)
                .setRightTextColor(R.color.theme_color)
                .setRightText(BaseApplication.getInstance().getString(R.string.ok_btn))
    }

    private fun showProtectionDialog(activity: Activity) {
        // The picker starts on CLOSE unless stored params exist with openFlag 1, in which case the
        // SDK's current mode is shown.
        val protectionManager = ZJViewerSdk.getInstance().getSystemService("protection_service") as ProtectionManager
        val protectionBean = protectionManager.getProtectionModeParam(deviceId)
        var curProtectionModel = ProtectionModeEnum.CLOSE
        if (protectionBean != null && protectionBean.openFlag == 1) {
            curProtectionModel = protectionManager.getCurProtectionMode(deviceId)
        }
        WifiInfoHelper.showProtectionModeDialog(activity, deviceId, curProtectionModel, object : BirdItemClickListener<ProtectionModeEnum> {
            override fun onItemClick(data: ProtectionModeEnum?) {
                // Params are read again at pick time rather than reusing protectionBean from when
                // the dialog opened.
                val protectionManager = ZJViewerSdk.getInstance().getSystemService("protection_service") as ProtectionManager
                var param = protectionManager.getProtectionModeParam(deviceId)
                val protectionHandler = ProtectionHandler(activity, deviceId)
                if (param == null) {
                    // Default params are used when the device has none stored.
                    param = protectionHandler.getDefaultProtectionModeParam()
                }
                // Choosing any mode turns protection on.
                param.openFlag = 1
                protectionHandler.setProtectionMode(data, param, false,object :IResultCallback{
                    override fun onSuccess() {
                        // Only successful sets with a non-null mode reach the listener; errors are
                        // not passed on.
                        if (data != null && protectionCallback != null) {
                            protectionCallback?.onClick(data)
                        }
                    }

                    override fun onError(errorCode: Int) {
                    }

                })
            }
        })
    }

    fun setProtectionCallback(callback: ItemClickListener<ProtectionModeEnum>) {
        protectionCallback = callback
    }

    /**
     * Does nothing without an activity or a non-empty deviceId.
     */
    fun onProtectionClick(){
        if (activity != null && !TextUtils.isEmpty(deviceId)) {
            if (!DeviceManager.getInstance().isDeviceOnline(deviceId)) {
                showOfflineDialog(activity!!)
            } else {
                showProtectionDialog(activity!!)
            }
        }
    }
}
