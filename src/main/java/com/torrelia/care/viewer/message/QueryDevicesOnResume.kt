/*
 * Collects devices when the message screen resumes, from the AP-mode list or the SDK camera list;
 * outside AP mode it then queries each device's name, logging and skipping any query that throws.
 */
package com.torrelia.care.viewer.message

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device

suspend fun MessageFragment.queryDevicesOnResume() {
    if (context == null) return
    val deviceArr = if (isApModeOf()) {
        this.getApDeviceList()?.let { arrayOf(*it.toTypedArray<Device>()) } ?: arrayOf()
    } else {
        ZJViewerSdk.getInstance().groupManagerInstance.deviceListEntity.getCameraDeviceList(context!!)
            .toTypedArray()
    }

    val deviceList = ArrayList<Device>()
    deviceList.addAll(deviceArr)
    // In AP mode the collected list is dropped without any name query.
    if (isApModeOf()) {
        return
    }
    deviceList.forEach { device ->
        try {
            "deviceId = ${device.deviceId}".logd()
            queryDeviceNameOf(device.deviceId)
        } catch (e: Exception) {
            "e = $e".logd()
        }
    }

}
