package com.evlevio.smarthome.viewer.api

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.bean.config.NvrChannelConfigBean
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback
import com.evlevio.smarthome.viewer.callback.INVRSearchSubDevCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback

@Keep
interface IZJViewerNVRDevice {

    /**
     * 获取nvr下的子设备
     * @return 子设备列表信息
     */
    val subDeviceInfos: MutableList<NvrSubDevInfoBean>

    /**
     * 设置nvr免提示
     * @param enType 0-时间通道服务检查，1-磁盘空间检查，3-所有
     * @return 结果
     */
    fun setNVRIngnorePrompt(enType: Int):Int

    /**
     * 搜索nvr下的子设备
     * @param durationSec 搜索持续时间，秒
     * @return 异步处理对象
     */
    fun searchNVRSubDevice(durationSec: Int, callback: INVRSearchSubDevCallback?):ITask?

    /**
     * 绑定设备到nvr通道中
     * @param channelList 绑定关系列表
     * @return 异步处理对象
     */
    fun bindNVRChannels(channelList: List<NvrChannelPairBean>?, callback: INVRBindSubDevCallback?):ITask?

    /**
     * 更换通道
     * @param deviceId 设备ID
     * @param channelA 来源通道
     * @param channelB 目标通道
     * @param callback 结果回调
     * @return 异步处理对象
     */
    fun exchangeChannel(deviceId: String?, channelA: Int, channelB: Int, callback: IResultCallback?):ITask?

    /**
     * 格式化磁盘
     * @param diskName 磁盘名称，默认传"/mnt"
     * @param callback 结果回调
     * @return 异步处理对象
     */
    fun formatDisk(diskName: String, callback: IResultCallback?):ITask


    /**
     * 解绑nvr通道设备
     * @param channelId 通道id
     * @param callback 结果回调
     * @return 异步处理对象
     */
    fun unbindNVRChannels(channelId: Int, callback: IResultCallback?):ITask

    /**
     * 获取nvr通道信息
     */
    val nvrChannelConfig: NvrChannelConfigBean


    /**
     * 配置设备nvr存储jsonBean
     */
    fun setPeerStorage(storage: NvrStorageBean?, callback: IResultCallback?):ITask?


    /**
     * 获取设备存储nvrStorageBean
     */
    val nvrStorage: NvrStorageBean?


}
