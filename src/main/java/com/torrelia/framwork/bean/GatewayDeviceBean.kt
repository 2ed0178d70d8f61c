package com.torrelia.framwork.bean

/**
 * A gateway, or one IoT accessory behind it (hubIotId, hubIotType), as the gateway lists show it.
 * Two beans are the same entry when device, accessory id and accessory type are the same.
 */
class GatewayDeviceBean {
    var deviceId: String? = null
    var deviceName: String? = null
    var groupID: String? = null
    var deviceType: Int = 0
    var hubIotId: Long = 0
    var hubIotType: Int = 0
    /** Reachable (online); runningStatus is the accessory's own state value. */
    var deviceStatus: Boolean = false
    var runningStatus: Int = 0
    /** Battery level of an accessory, in percent. */
    var powerLevel: Int = 0

    override fun equals(other: Any?): Boolean =
        other is GatewayDeviceBean && other.deviceId == deviceId &&
            other.hubIotId == hubIotId && other.hubIotType == hubIotType

    override fun hashCode(): Int = (deviceId?.hashCode() ?: 0) * 31 + hubIotId.hashCode() * 7 + hubIotType
}
