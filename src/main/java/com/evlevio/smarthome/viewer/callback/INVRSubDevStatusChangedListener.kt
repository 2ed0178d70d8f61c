package com.evlevio.smarthome.viewer.callback

import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: NVR子设备状态变更监听            |
 * --------------------------------------------------
 */
interface INVRSubDevStatusChangedListener : IBaseListener {

    /**
     * NVR子设备状态发生了变更
     */
    fun onNVRSubDevStatusChanged(csId: String, channelId: Int, status: SubDeviceStatusEnum)

}
