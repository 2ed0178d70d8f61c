package com.torrelia.scene_mode.manager

import android.app.Activity
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum

/**
 * Sets a device's protection mode: protection on with the chosen scene in force, and the param
 * goes to the device. CLOSE switches protection off.
 */
class ProtectionHandler(private val activity: Activity, private val deviceId: String?) {

    fun getDefaultProtectionModeParam(): ProtectionModeParam = ProtectionModeParam()

    fun setProtectionMode(mode: ProtectionModeEnum?, param: ProtectionModeParam, showLoading: Boolean, callback: IResultCallback?) {
        if (mode == null || mode == ProtectionModeEnum.CLOSE) {
            param.openFlag = 0
        } else {
            param.openFlag = 1
            param.mode = mode.intValue()
        }
        val protectionManager = ZJViewerSdk.getInstance().getSystemService("protection_service") as ProtectionManager
        protectionManager.setProtectionModeParam(deviceId, param, callback)
    }
}
