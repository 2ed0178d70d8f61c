package com.hm

import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.NatTypeEnum
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum
import com.evlevio.smarthome.viewer.constant.UserCfgItemEnum

/**
 * Receives every SDK callback that HmSdk.Builder forwards, with arguments unchanged, so any of the
 * nullable parameters can be null. Calls arrive only once the listener is set and the builder has
 * registered itself through start(). The Builder forwards them on whatever thread the viewer SDK
 * uses, without switching threads.
 */
interface INoticeListener {
    /**
     * 设备配置更新通知
     *
     * @param deviceId 设备ID
     */
    fun onDeviceConfigUpdate(deviceId: String?,configItem:DeviceCfgItemEnum?)


    /**
     * 设备在线状态变化
     *
     * @param gwDeviceId 网关设备ID
     * @param subDeviceId 子设备ID
     * @param status 设备的最新在线状态
     */
    fun onDeviceStatusChange(gwDeviceId: String?, subDeviceId: String?,status: DeviceStatusEnum?)

    /**
     * 家庭组信息发生变化的回调
     */
    fun onGroupStatusChange()


    /**
     * 有新的事件通知回调
     *
     * @param deviceId  设备ID
     * @param subscribed  事件通道ID
     * @param eventId  事件
     */
    fun onNewEventNotify(deviceId: String?, subscribed: Int, eventId: String?)

    /**
     * 用户配置更新通知
     *
     * @param configItem  配置类型
     */
    fun onOwnerCfgUpdate(configItem: UserCfgItemEnum?)


    /**
     * P2P连接状态结果通知
     *
     * @param deviceId
     * @param success 是否连接建立打通
     * @param natType 当前设备本地NAT类型
     * @param peerNatType 对端设备NAT类型
     */
    fun onP2PStatus(deviceId: String?,success: Boolean, natType: NatTypeEnum?,peerNatType: NatTypeEnum?)


    /**
     * 与服务器状态变化（在线状态、离线提醒）
     *
     * @param newStatus 服务器状态
     */
    fun onServerStatusChange(newStatus : ServerStatusEnum?,errCode:Int)

    /**
     * 系统信息通知
     *
     * @param noticeItem 通知消息
     */
    fun onSystemNotice(noticeItem: SystemNoticeBean?)

    /**
     * 用户配置更新通知
     *
     * @param userId 用户ID
     */
    fun onUserCfgUpdate(userId: String?,configItem: UserCfgItemEnum?)
}
