package com.torrelia.care.viewer.main.playBack

import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.framwork.network.model.PayInfoBean

/**
 * The events PlayBackViewModel sends, as the playback page's PlayBackEvents: Loading shows the
 * loading dialog, Dismiss closes it, GoodInfo carries the cloud plans, Failure the request error,
 * Resume asks for the device list again, SelectDevice says whether the device's cloud service is
 * active (the timeline plays), whether the selection changed and whether the service is about to
 * expire; ChargeName names the device's cloud plan (its code is the device id).
 */
sealed interface ViewEvent : PlayBackEvent {
    object Loading : PlayBackEvent.RequestChargeListInfo(), ViewEvent
    object Dismiss : PlayBackEvent.RequestChargeListSuccess(), ViewEvent
    object Failure : PlayBackEvent.ShowError(), ViewEvent
    object Resume : PlayBackEvent.RequestDevicesList(), ViewEvent
    object Pause : ViewEvent
    class GoodInfo(list: MutableList<PayInfoBean>) : PlayBackEvent.RequestChargeListSuccessWithData(list), ViewEvent
    class ChargeName(val code: String, val chargeName: String?, val remainDayCount: Int) : PlayBackEvent.CloudTip(code), ViewEvent
    class SelectDevice(active: Boolean, device: Device, changed: Boolean, val expiring: Boolean) :
        PlayBackEvent.LoadPlayStatus(active, device, changed, expiring), ViewEvent
    class DeviceList(list: List<Device>) : PlayBackEvent.DeviceListUpdated(list), ViewEvent
}
