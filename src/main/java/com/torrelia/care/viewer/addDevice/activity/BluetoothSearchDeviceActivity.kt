/*
 * Searches for Bluetooth devices during add-device setup and passes any that are found to the
 * Wi-Fi selection step. onCreate sets a timing count of 120, and the searchDevice override hands
 * that count to the SDK searcher it creates. Each result callback rebuilds mutableList from the
 * BLE models. A non-empty list is serialized with Gson and sent to QRAddSelectWiFiActivity. The
 * searcher is stopped in onStop and destroyed in goBack and onDestroy.
 */
package com.torrelia.care.viewer.addDevice.activity

import android.content.Intent
import android.os.Bundle
import app.url.IntentKeys
import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothNewAddDev
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.BLEModel
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.google.gson.Gson
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.add.qrcode.QRAddSelectWiFiActivity
import com.torrelia.care.viewer.addDevice.modle.BluetoothDeviceModel
import com.torrelia.hubiotmodule.search.BaseSearchDeviceActivity

class BluetoothSearchDeviceActivity : BaseSearchDeviceActivity() {

    /**
     * Cleared at each callback, so it holds only the latest result set, never an accumulation.
     */
    private val mutableList = mutableListOf<BluetoothDeviceModel>()
    private var newViewerPridaZaDev: IZJViewerBluetoothNewAddDev? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleContent(R.string.device_add_title)
        // The same count is read back with getTimingCount and passed to the search call.
        setTimingCount(120)
    }

    private fun searchDeviceResult() {
        cancelRequestDevice()
        val intent = Intent(this, QRAddSelectWiFiActivity::class.java)
        intent.putExtra("device_type", "bluetooth_device")
        intent.putExtra(
            "add_device_type",
            "bluetooth_auto_add_mode"
        )
        intent.putExtra(IntentKeys.intentConfigNetworkType, 2)
        // The list travels as a JSON string, so the receiving screen must decode it back into
        // BluetoothDeviceModel entries.
        intent.putExtra("intent_object_list", Gson().toJson(mutableList))
        startActivity(intent)
    }

    override fun goBack() {
        newViewerPridaZaDev?.destory()
        super.goBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        newViewerPridaZaDev?.destory()
    }

    override fun onStop() {
        super.onStop()
        newViewerPridaZaDev?.stopSearchDevice()
    }

    override fun searchDevice() {
        // Each call creates a new searcher and replaces the reference to any earlier one.
        newViewerPridaZaDev = ZJViewerSdk.getInstance().newViewerBluetoothNewAddDev(this)
        newViewerPridaZaDev?.searchBluetoothDevice(
            10,
            getTimingCount().toLong(),
            object : ISearchBluetoothDeviceCallback {
                override fun onSearchResult(resultCode: ErrorEnum, deviceList: List<BLEModel>) {
                    mutableList.clear()
                    for (bleModel in deviceList) {
                        val model = BluetoothDeviceModel()
                        model.bluetoothName = bleModel.bluetoothDeviceName
                        // orEmpty turns a missing licence into empty text, so the model's field
                        // never receives null.
                        val lisence = bleModel.lisence.orEmpty()
                        model.lisence = lisence
                        model.macAddress = bleModel.macAddress
                        model.uuid = bleModel.uuid
                        mutableList.add(model)
                    }
                    // An empty result leaves the screen searching; any device found triggers
                    // navigation.
                    if (mutableList.isNotEmpty()) {
                        searchDeviceResult()
                    }


                }

            })

    }
}
