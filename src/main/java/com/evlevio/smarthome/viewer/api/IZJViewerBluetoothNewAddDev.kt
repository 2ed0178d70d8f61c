package com.evlevio.smarthome.viewer.api

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.bean.BLEModel
import com.evlevio.smarthome.viewer.callback.IAddDeviceCallback
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback

/**
 * 支持（iOS等）多平台的添加设备sdk
 */
@Keep
interface IZJViewerBluetoothNewAddDev {
    /**
     * 设置添加蓝牙网关设备要写下去的数据.(注意:Android中setBleWriteDate方法不用主动调用，因为通知参数打印出来以后，
     * 就处理通知参数了，可以直接在通知的回调里面调用addBluetoothDevice即可。)
     * @param data 设置发送设备的数据
     */
    fun setBleWriteDate(data: ByteArray)

    /**
     * 蓝牙配网，当收到设备广播packet时，进行调用
     * @param ssid wifi的ssid(广播过来Active （1代表ios，0代表android）、Active=0的时候，需要传ssid；若是ios，可传空字符串)
     * @param password wifi的密码
     * @param timeout 设置添加设备的超时时间
     * @param callback 回调
     */
    fun setWifiParameters(
        ssid: String?,
        password: String?,
        timeout: Long,
        callback: IAddDeviceCallback
    )

    /**
     * 获取当前正在添加的蓝牙设备
     */
    val currAddingBLE: BLEModel?

    /**
     * 连接蓝牙设备(可以先去连接，再去进行填写wifi密码)(getCurrAddingBLE获取当前正在进行配网的bleModel)
     */
    fun connectBleDeviceByModel(model: String?)

    /**
     * 取消连接某一个的蓝牙设备(断开当前配网的某一个BleModel)
     */
    fun cancelBleDeviceByModel(model: String?)

    /**
     * 蓝牙配网
     *
     * @param name        蓝牙mac
     * @param ssid        wifi的ssid(广播过来Active=0的时候，需要传ssid；若是ios，可传空字符串)
     * @param pwd         wifi的密码
     * @param timeout     设置添加设备的超时时间
     * @param addCallback 添加的回调
     */
    fun addBluetoothDevice(
        name: String?, ssid: String?, pwd: String?, timeout: Long,
        addCallback: IAddDeviceCallback
    )

    /**
     * 搜索蓝牙设备
     *
     * @param duration 扫描时间 ms
     * @param period   搜索周期 ms
     * @param callback 回调
     */
    fun searchBluetoothDevice(
        duration: Long,
        period: Long,
        callback: ISearchBluetoothDeviceCallback
    )

    /**
     * 停止配网
     * ps：1、停止搜索 2、停止添加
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
