/*
 * Builds device lists from the platform's list of the current user's devices. getAllDeviceList
 * loads the native platform first, then keeps either every device or only those the current user
 * owns, and wraps each in a Device carrying that user id. The per-kind lists all start from the
 * full list, shared devices included, and keep only the devices whose type is among the given
 * kinds.
 */
package com.evlevio.smarthome.viewer.function

import android.content.Context
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.business.impl.NativeUser
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum

/** The signed-in user's devices, by kind, as the platform lists them. */
class DeviceListEntity {
    fun getAllDeviceList(context: Context?, withShared: Boolean): MutableList<Device> {
        NativePlatform.ensureLoaded()
        val userId = NativeUser.getInstance().currentUserId()
        // Each call builds a new ArrayList, so a caller may change the list it gets back.
        return NativePlatform.myDevices().filter { withShared || it.info.ownerId == userId }.mapTo(ArrayList()) { Device(it.info, userId) }
    }

    private fun ofTypes(context: Context?, vararg types: DeviceTypeEnum): MutableList<Device> =
        getAllDeviceList(context, true).filterTo(ArrayList()) { it.deviceType in types }

    fun getCameraDeviceList(context: Context?): MutableList<Device> = ofTypes(
        context, DeviceTypeEnum.CAMERA, DeviceTypeEnum.PICTURE_DOORBELL, DeviceTypeEnum.DOORBELL_SINGLE,
        DeviceTypeEnum.DOORBELL_SPLIT, DeviceTypeEnum.SOLAR_PANEL
    )

    /** isForce asks for a fresh list; the platform's list is always current. */
    fun getCameraDeviceList(context: Context?, isForce: Boolean): MutableList<Device> = getCameraDeviceList(context)

    fun getNVRDeviceList(context: Context?): MutableList<Device> = ofTypes(context, DeviceTypeEnum.NVR)
    fun getGatewayDeviceList(context: Context?): MutableList<Device> = ofTypes(context, DeviceTypeEnum.GATEWAY)
    fun getAIBoxDeviceList(context: Context?): MutableList<Device> = ofTypes(context, DeviceTypeEnum.AI_BOX)
}
