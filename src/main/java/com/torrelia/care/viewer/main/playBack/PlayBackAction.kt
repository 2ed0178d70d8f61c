package com.torrelia.care.viewer.main.playBack

import com.evlevio.smarthome.viewer.bean.Device

/**
 * What the playback tab asks of PlayBackViewModel. The page's names (SetDeviceList, QueryCharge,
 * Load) are the view model's actions under the page's words.
 */
sealed class PlayBackAction {
    open class LoadDevices(val list: List<Device>) : PlayBackAction()
    open class RequestDefaultAd : PlayBackAction()
    class SelectDevice(val index: Int) : PlayBackAction()
    open class RequestGoodInfo(val code: String) : PlayBackAction()
    open class QueryChargeName(val code: String) : PlayBackAction()

    class SetDeviceList(list: List<Device>) : LoadDevices(list)
    class QueryCharge(deviceId: String) : RequestGoodInfo(deviceId)
    object Load : RequestDefaultAd()

    // PlayBackFragmentV2's names for the same actions.
    class UpdateDeviceList(list: List<Device>) : LoadDevices(list)
    class QueryCloudTip(deviceId: String) : QueryChargeName(deviceId)
    class LoadPlans(deviceId: String) : RequestGoodInfo(deviceId)
    object Init : RequestDefaultAd()
}
