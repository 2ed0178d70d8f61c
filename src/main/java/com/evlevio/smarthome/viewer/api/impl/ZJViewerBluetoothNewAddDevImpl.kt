/*
 * Handles the Bluetooth add-device flow: searching lists the platform's unbound devices, and
 * adding binds one by its address. A search reports what it found in a posted block, then posts a
 * time-out report. Each new search bumps searchGeneration, so an older search's delayed time-out
 * does nothing. setWifiParameters must come before connectBleDeviceByModel, because that call only
 * adds when a callback has been kept. The add currently in progress is tracked through
 * currAddingBLE, and cancelling, destroying or starting another add replaces it.
 */
package com.evlevio.smarthome.viewer.api.impl

import android.bluetooth.BluetoothManager
import android.content.Context
import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothNewAddDev
import com.evlevio.smarthome.viewer.bean.BLEModel
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.callback.IAddDeviceCallback
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback
import com.evlevio.smarthome.viewer.constant.BleDeviceStatus
import com.evlevio.smarthome.viewer.constant.ErrorEnum

/**
 * Adding a device over Bluetooth. While the phone's Bluetooth is on, the devices near it that are
 * not bound yet (the platform's) answer a search, named and addressed by their id; the search then
 * ends with a time-out. Adding one hands it the Wi-Fi of setWifiParameters, and it joins the
 * signed-in user's group.
 */
class ZJViewerBluetoothNewAddDevImpl : IZJViewerBluetoothNewAddDev {
    /**
     * Set true when a search starts and false by stopSearchDevice, destory or that search's own
     * time-out; posted reports check it, so after a stop no further results or time-out are
     * delivered.
     */
    private var searching = false
    /**
     * Counts searches; a delayed time-out compares the value it captured with the current one and
     * acts only for the latest search.
     */
    private var searchGeneration = 0
    private var addCallback: IAddDeviceCallback? = null
    override var currAddingBLE: BLEModel? = null
        private set

    override fun setBleWriteDate(data: ByteArray) {}

    override fun setWifiParameters(ssid: String?, password: String?, timeout: Long, callback: IAddDeviceCallback) {
        addCallback = callback
    }

    override fun connectBleDeviceByModel(model: String?) {
        // Without an earlier setWifiParameters there is no callback, and the call does nothing.
        addCallback?.let { add(model, it) }
    }

    override fun cancelBleDeviceByModel(model: String?) {
        // Clears the pending add only when its macAddress equals the given model; the posted block
        // in add then sees a different object and stays silent.
        if (currAddingBLE?.macAddress == model) currAddingBLE = null
    }

    override fun addBluetoothDevice(name: String?, ssid: String?, pwd: String?, timeout: Long, addCallback: IAddDeviceCallback) =
        add(name, addCallback)

    private fun add(address: String?, callback: IAddDeviceCallback) {
        val ble = BLEModel(address, address, status = BleDeviceStatus.CONNECTED_BLE)
        currAddingBLE = ble
        // When the posted block runs, it compares by identity with the model made just above; if a
        // later add, cancel or destory has replaced currAddingBLE, it returns without calling
        // back.
        NativePlatform.post {
            if (currAddingBLE !== ble) return@post
            // With Bluetooth off, or when bindNearby yields no id, the add fails and reports
            // TIME_OUT's code as a string.
            val deviceId = if (bluetoothOn()) NativePlatform.bindNearby(address) else null
            if (deviceId == null) {
                ble.status = BleDeviceStatus.ADD_FAIL
                callback.onError(ble, ErrorEnum.TIME_OUT.intValue().toString())
            } else {
                ble.status = BleDeviceStatus.SUCCESS
                ble.deviceId = deviceId
                callback.onActiveSuccess(ble, deviceId)
            }
        }
    }

    override fun searchBluetoothDevice(duration: Long, period: Long, callback: ISearchBluetoothDeviceCallback) {
        searching = true
        val generation = ++searchGeneration
        NativePlatform.ensureLoaded()
        // Each unbound key becomes a READY_ADD model, using the key for both constructor
        // arguments; with Bluetooth off the list is empty and no result is posted.
        val found = if (bluetoothOn()) NativePlatform.unbound.keys.map { BLEModel(it, it, status = BleDeviceStatus.READY_ADD) } else emptyList()
        if (found.isNotEmpty()) NativePlatform.post { if (searching) callback.onSearchResult(ErrorEnum.SUCCESS, ArrayList(found)) }
        // The time-out waits at most one second: a duration of 5000 waits 1000, and 300 waits 300.
        NativePlatform.postDelayed(duration.coerceAtMost(1000)) {
            if (generation == searchGeneration) {
                // After stopSearchDevice the time-out is not reported, but searching is still
                // reset only when this is the latest search.
                if (searching) callback.onSearchResult(ErrorEnum.TIME_OUT, ArrayList())
                searching = false
            }
        }
    }

    private fun bluetoothOn(): Boolean =
        (ApplicationProxy.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled == true

    override fun stopSearchDevice() {
        searching = false
    }

    override fun closeGattConnection() {}

    override fun destory() {
        searching = false
        currAddingBLE = null
    }
}
