package com.evlevio.smarthome.viewer.api

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.callback.IAddDeviceCallback
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback

/**
 * 支持多平台的添加设备sdk
 */
@Keep
interface IZJViewerPridaZaDev {

    /**
     * 蓝牙配网，当收到设备广播packet时，进行调用
     * @param mac 设备蓝牙的mac地址
     * @param ssid wifi的ssid
     * @param pwd wifi的密码
     * @param timeout 设置添加设备的超时时间
     * @param addCallback 回调
     */
    fun addBluetoothDevice(
        mac: String?,
        ssid: String?,
        pwd: String?,
        timeout: Long,
        addCallback: IAddDeviceCallback
    )

    /**
     * 搜索蓝牙设备
     * @param duration scan的周期，ms
     * @param period scan的持续时间，ms
     * @param callaback 回调
     */
    fun searchBluetoothDevice(
        duration: Long,
        period: Long,
        callaback: ISearchBluetoothDeviceCallback
    )

    /**
     * 停止配网ps：1、停止搜索 2、停止添加
     */
    fun stopSearchDevice()

    /**
     * 关闭蓝牙连接
     */
    fun closeGattConnection()

    /**
     * 销毁
     */
    fun destory()

}
