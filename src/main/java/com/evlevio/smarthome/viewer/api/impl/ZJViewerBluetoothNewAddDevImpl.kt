package com.evlevio.smarthome.viewer.api.impl

import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothNewAddDev
import com.evlevio.smarthome.viewer.bean.BLEModel
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.callback.IAddDeviceCallback
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum

/**
 * Adding a device over Bluetooth. No Bluetooth device answers here, so a search ends with an
 * empty list and an add reports a time-out.
 */
class ZJViewerBluetoothNewAddDevImpl : IZJViewerBluetoothNewAddDev {
    private var searching = false
    override var currAddingBLE: BLEModel? = null
        private set

    override fun setBleWriteDate(data: ByteArray) {}

    override fun setWifiParameters(ssid: String?, password: String?, timeout: Long, callback: IAddDeviceCallback) {
        NativePlatform.post { callback.onError(currAddingBLE, ErrorEnum.TIME_OUT.intValue().toString()) }
    }

    override fun connectBleDeviceByModel(model: String?) {}

    override fun cancelBleDeviceByModel(model: String?) {}

    override fun addBluetoothDevice(name: String?, ssid: String?, pwd: String?, timeout: Long, addCallback: IAddDeviceCallback) {
        NativePlatform.post { addCallback.onError(null, ErrorEnum.TIME_OUT.intValue().toString()) }
    }

    override fun searchBluetoothDevice(duration: Long, period: Long, callback: ISearchBluetoothDeviceCallback) {
        searching = true
        NativePlatform.postDelayed(duration.coerceAtMost(1000)) {
            if (searching) callback.onSearchResult(ErrorEnum.SUCCESS, ArrayList())
            searching = false
        }
    }

    override fun stopSearchDevice() {
        searching = false
    }

    override fun closeGattConnection() {}

    override fun destory() {
        searching = false
    }
}
