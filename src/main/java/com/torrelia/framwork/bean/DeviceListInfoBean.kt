/*
 * Mutable holder for device network and signal values, which default to zero, null or empty.
 */
package com.torrelia.framwork.bean

class DeviceListInfoBean {
    var devcieID: String? = null
    var netStrength = 0
    var networkType: String? = null
    var requestTime: Long = 0
    var signalStrength = 0
    var signalType = 0

    var simCard: String = ""
}
