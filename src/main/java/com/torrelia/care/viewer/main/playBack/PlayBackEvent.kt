package com.torrelia.care.viewer.main.playBack

import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.framwork.network.model.PayInfoBean

/**
 * What the playback tab reacts to. PlayBackViewModel sends its ViewEvents, each of which is one of
 * these under the view model's name.
 */
sealed interface PlayBackEvent {
    // The names PlayBackFragmentV2 reads; each of the page's names below is one of them.
    open class DevicesLoaded(val devices: List<Device>) : PlayBackEvent
    open class RefreshDevices : PlayBackEvent
    open class ClearTimeLine : PlayBackEvent
    open class ShowLoading : PlayBackEvent
    open class DismissLoading : PlayBackEvent
    /** isPlayable: the device's cloud service is active; needCheckCloud: it is about to expire. */
    open class DeviceSelected(val device: Device, val isChanged: Boolean, val isPlayable: Boolean, val needCheckCloud: Boolean) : PlayBackEvent
    open class PlansLoaded(val list: MutableList<PayInfoBean>) : PlayBackEvent
    open class RequestFailed : PlayBackEvent
    open class CloudTip(val deviceId: String) : PlayBackEvent

    open class DeviceListUpdated(val deviceList: List<Device>) : DevicesLoaded(deviceList)
    open class RequestDevicesList : RefreshDevices()
    class ResetTimeLine : ClearTimeLine()
    open class RequestChargeListInfo : ShowLoading()
    open class RequestChargeListSuccess : DismissLoading()
    open class LoadPlayStatus(val play: Boolean, device: Device, val switchDevice: Boolean, expiring: Boolean = false) :
        DeviceSelected(device, switchDevice, play, expiring)
    open class RequestChargeListSuccessWithData(list: MutableList<PayInfoBean>) : PlansLoaded(list)
    open class ShowError : RequestFailed()
}
