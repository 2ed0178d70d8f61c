/*
 * Closed set of device-list events: two carry a device id (DeviceAction also a callback), and the
 * rest are singleton requests for menus or ad slots.
 */
package com.torrelia.care.viewer.main.deviceList

sealed class DeviceListEvent {

    class DeviceAction(val deviceId: Long, val action: () -> Unit) : DeviceListEvent()

    class DeviceSelected(val deviceId: Long) : DeviceListEvent()

    data object RequestUserMenus : DeviceListEvent()

    data object RequestAllAd : DeviceListEvent()

    data object RequestHeadAd : DeviceListEvent()

    data object RequestFootAd : DeviceListEvent()

    data object RequestPopupAd : DeviceListEvent()
}
