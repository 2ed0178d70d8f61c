/*
 * Reads and writes a device's ProtectionModeParam, stored in the device's settings under the key
 * "protection". A known device with nothing stored reads as a fresh default ProtectionModeParam,
 * and an unknown device reads as null. Writes go through a TIME_POLICY configure inside a
 * BaseTask, and a null param fails with ERR. getCurProtectionMode turns a null param, or an
 * openFlag other than 1, into CLOSE; otherwise it maps mode through valueOfInt.
 */
package com.evlevio.smarthome.viewer.api.protection

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.business.impl.NativeDevice
import com.evlevio.smarthome.viewer.business.impl.PlatformError
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum

/** A device's protection (arming) mode: off, or the home, away or removal schedule in force. */
class ProtectionManager {
    fun getProtectionModeParam(deviceId: String?): ProtectionModeParam? =
        NativeDevice.getInstance().getSetting(deviceId, KEY) as ProtectionModeParam?
            ?: if (NativeDevice.getInstance().isKnown(deviceId)) ProtectionModeParam() else null

    fun setProtectionModeParam(deviceId: String?, param: ProtectionModeParam?, callback: IResultCallback?): ITask =
        BaseTask().apply {
            startRequest({
                NativeCommand.getInstance().configure(deviceId, DeviceCfgItemEnum.TIME_POLICY) {
                    it.settings[KEY] = param ?: throw PlatformError(ErrorEnum.ERR.intValue())
                }
            }, callback)
        }

    /** The scene in force; CLOSE when protection is off. */
    fun getCurProtectionMode(deviceId: String?): ProtectionModeEnum {
        val param = getProtectionModeParam(deviceId) ?: return ProtectionModeEnum.CLOSE
        return when {
            // Example: an openFlag of 0 or 2 gives CLOSE whatever mode holds; only 1 lets mode
            // decide.
            param.openFlag != 1 -> ProtectionModeEnum.CLOSE
            else -> ProtectionModeEnum.valueOfInt(param.mode)
        }
    }

    companion object {
        private const val KEY = "protection"
    }
}
