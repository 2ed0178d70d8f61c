package com.evlevio.smarthome.viewer.callback

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: 设备付费套餐发生了变化         |
 * --------------------------------------------------
 */
fun interface IDeviceChargeChangedListener {

    /**
     * 套餐发生了变化
     */
    fun onChargeChanged(csId: String?)

}
