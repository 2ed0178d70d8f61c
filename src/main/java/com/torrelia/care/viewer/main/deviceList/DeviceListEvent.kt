package com.torrelia.care.viewer.main.deviceList

import ff.VoidAction

/**
 * Events that carry a device id are classes. Requests without data are singleton objects.
 */
sealed class DeviceListEvent {

    class DeviceAction(val deviceId: Long, val action: VoidAction<Unit>) : DeviceListEvent()

    class DeviceSelected(val deviceId: Long) : DeviceListEvent()

    data object RequestUserMenus : DeviceListEvent()

    data object RequestAllAd : DeviceListEvent()

    data object RequestHeadAd : DeviceListEvent()

    data object RequestFootAd : DeviceListEvent()

    data object RequestPopupAd : DeviceListEvent()
}
