package com.evlevio.smarthome.viewer.callback

import com.evlevio.smarthome.viewer.bean.BLEModel
import com.evlevio.smarthome.viewer.constant.ErrorEnum

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: 蓝牙搜索监听                     |
 * --------------------------------------------------
 */
interface ISearchBluetoothDeviceCallback {

    /**
     * 搜索蓝牙设备结果返回
     */
    fun onSearchResult(errorEnum: ErrorEnum, scanDeviceList: MutableList<BLEModel>)

}
