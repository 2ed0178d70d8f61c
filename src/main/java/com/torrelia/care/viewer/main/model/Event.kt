/*
 * Notices MainViewModel emits: a rebuilt device list, or a device whose package changed.
 */
package com.torrelia.care.viewer.main.model

import com.evlevio.smarthome.viewer.bean.Device

sealed class Event {
    class DeviceListUpdated(val deviceList: List<Device>): Event()
    class ChargeChanged(val deviceId: String): Event()
}
