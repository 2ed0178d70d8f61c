/*
 * Network setup types coded 0 to 2, with no lookup from int.
 */
package com.evlevio.smarthome.viewer.constant

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * --------------------------------------------------
 */
enum class ConfigDeviceNetTypeEnum  {

    //默认配网类型
    DEFAULT_NETWORK_TYPE(0),

    //4G网络
    FOUR_G_NETWORK_TYPE(1),

    //双频网络
    DUAL_FREQUENCY_WIFI_NETWORK_TYPE(2);

    fun intValue() = this.value

    private var value: Int = 0

    /**
     * The value initializer runs before this body, so value is 0 until netType is assigned.
     * FOUR_G_NETWORK_TYPE, for example, ends with 1.
     */
    constructor(netType: Int) {
        this.value = netType
    }

}
