package com.torrelia.care.viewer.main.playBack

import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.framwork.network.model.PayInfoBean

/**
 * What the playback tab reacts to. PlayBackViewModel sends its ViewEvents, each of which is one of
 * these under the view model's name.
 */
sealed interface PlayBackEvent {
    open class DeviceListUpdated(val deviceList: List<Device>) : PlayBackEvent
    open class RequestDevicesList : PlayBackEvent
    class ResetTimeLine : PlayBackEvent
    open class RequestChargeListInfo : PlayBackEvent
    open class RequestChargeListSuccess : PlayBackEvent
    open class LoadPlayStatus(val play: Boolean, val device: Device, val switchDevice: Boolean) : PlayBackEvent
    open class RequestChargeListSuccessWithData(val list: MutableList<PayInfoBean>) : PlayBackEvent
    open class ShowError : PlayBackEvent
}
