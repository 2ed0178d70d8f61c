/*
 * Per-device record serialized to JSON for the web page, carrying charge bits, type and online
 * codes, and all-day and event package flags with their lists.
 */
package com.torrelia.care.viewer.JsBridge.bean

data class CloudDeviceWebBean(
    val ChargeType: Int = 0,
    val DID: String = "",
    val DeviceName: String = "",
    val DeviceType: Int = 0,
    val Online: Int = 0,
    val SdkVersion: String = "",
    val DayExpireFlag: Int = 0,
    val DayPkg: MutableList<WebPackageBean> = mutableListOf(),
    val EventExpireFlag: Int = 0,
    val EventPkg: MutableList<WebPackageBean> = mutableListOf()
)
