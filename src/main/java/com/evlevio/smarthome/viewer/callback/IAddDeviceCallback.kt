package com.evlevio.smarthome.viewer.callback

import com.evlevio.smarthome.viewer.bean.BLEModel

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: 新增设备回调                    |
 * --------------------------------------------------
 */
interface IAddDeviceCallback {

    /**
     * 设备已被自己绑定
     */
    fun onAddedBySelf(bleModel: BLEModel?, csId: String?, newUuid: String?)

    /**
     * 设备绑定成功
     */
    fun onActiveSuccess(bleModel: BLEModel?, csId: String?)

    /**
     * 设备已被其他客户服务器绑定管理
     */
    fun onAddedByOther(bleModel: BLEModel?, csId: String?, bindingCode: String?)

    /**
     * 错误回调
     */
    fun onError(bleModel: BLEModel?, code: String)

    /**
     * 蓝牙设备状态回调
     */
    fun onBleDeviceStatusChanged(bleModel: BLEModel?)

}
