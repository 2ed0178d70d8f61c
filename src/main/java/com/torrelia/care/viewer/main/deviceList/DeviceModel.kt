/*
 * Wraps a Device as a list item whose item type comes from the SDK's device info; as a data class,
 * equality depends only on the wrapped device.
 */
package com.torrelia.care.viewer.main.deviceList

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import listitem.MultiTypeItem

/**
 * @Description Device模型
 */
data class DeviceModel(private val device: Device) : MultiTypeItem {
    // 网关、NVR、AI盒子保留自身类型，其余设备按摄像头展示
    private val deviceType = let {
        // Resolved once at construction, so later changes to the device's type are not reflected.
        val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo
        if (deviceInfo.deviceType == DeviceTypeEnum.GATEWAY || deviceInfo.deviceType == DeviceTypeEnum.NVR
            || deviceInfo.deviceType == DeviceTypeEnum.AI_BOX
        ) {
            deviceInfo.deviceType.intValue()
        } else {
            DeviceTypeEnum.CAMERA.intValue()
        }
    }

    val boundDevice get() = device

    override fun getItemType() = deviceType

}
