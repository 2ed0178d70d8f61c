package com.torrelia.scene_mode.manager

import android.app.Activity
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum

/**
 * Sets a device's protection mode: the chosen mode's flag in the param is set and the others
 * cleared, and the param goes to the device. CLOSE switches protection off.
 */
class ProtectionHandler(private val activity: Activity, private val deviceId: String?) {

    fun getDefaultProtectionModeParam(): ProtectionModeParam = ProtectionModeParam()

    fun setProtectionMode(mode: ProtectionModeEnum?, param: ProtectionModeParam, showLoading: Boolean, callback: IResultCallback?) {
        param.home = if (mode == ProtectionModeEnum.HOME) 1 else 0
        param.away = if (mode == ProtectionModeEnum.AWAY) 1 else 0
        param.removal = if (mode == ProtectionModeEnum.REMOVAL) 1 else 0
        if (mode == null || mode == ProtectionModeEnum.CLOSE) {
            param.openFlag = 0
        }
        val protectionManager = ZJViewerSdk.getInstance().getSystemService("protection_service") as ProtectionManager
        protectionManager.setProtectionModeParam(deviceId, param, callback)
    }
}
