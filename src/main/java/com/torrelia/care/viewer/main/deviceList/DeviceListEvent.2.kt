package com.torrelia.care.viewer.main.deviceList

sealed class DeviceListEvent {
    object RequestAllAd : DeviceListEvent()
    object RequestUserMenus : DeviceListEvent()
    object RequestHeadAd : DeviceListEvent()
    object RequestFootAd : DeviceListEvent()
    object RequestPopupAd : DeviceListEvent()
    /**
     * deviceId is passed to startRefreshTimeout as milliseconds.
     */
    class DeviceSelected(val deviceId: Long) : DeviceListEvent()
    /**
     * deviceId is the delay in ms before action runs.
     */
    class DeviceAction(val deviceId: Long, val action: () -> Unit) : DeviceListEvent()
}
