/*
 * Backs a direct-connect screen with an observable list of device rows read from LitePal storage.
 * startDirectConnect switches the SDK network type to wired, then runs a direct add on the shared
 * executor, passing the group from findGroupId and a listener. When the add succeeds, the device
 * is stored and listed, and its zone and time are requested. The caller's callback then receives
 * success or the error code. refreshWifiPriority flags the devices whose saved SSID equals the
 * phone's current Wi-Fi and moves them to the front of the list.
 */
package app.solnoza

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum
import com.hm.base.BaseApplication
import com.torrelia.carepro.resourcesmodule.TaskExecutor
import com.torrelia.framwork.addDevice.ApAddDeviceManage
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.utiles.WifiInfoHelper
import com.torrelia.hubiotmodule.apModle.MineZaConnectBean
import dialog.DirectConnectListener
import org.litepal.LitePal
import androidx.core.content.ContextCompat

class MineZaConnectViewModel : ViewModel() {

    /**
     * Compares the arguments in swapped order, and compareValues on Booleans ranks false below
     * true, so devices with currentWifiDevice true sort first. Each element is cast to
     * MineZaConnectBean, so T must be that type.
     */
    class WifiPriorityComparator<T> : java.util.Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o2 as MineZaConnectBean).currentWifiDevice, (o1 as MineZaConnectBean).currentWifiDevice)
        }
    }

    val devices = ObservableArrayList<MineZaConnectBean>()

    fun hasWifiScanPermission(): Boolean {
        // On API 33 and above only NEARBY_WIFI_DEVICES counts; below that, a grant of either
        // coarse or fine location is enough.
        return if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.NEARBY_WIFI_DEVICES) ==
                    PackageManager.PERMISSION_GRANTED
        } else {
            val coarseLocationPermission =
                ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED
            val fineLocationPermission =
                ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED
            if (!coarseLocationPermission && !fineLocationPermission) {
                return false
            }
            return true
        }
    }

    fun startDirectConnect(callback: IResultCallback) {
        ZJViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.WIRED.intValue())
        // addDeviceToGroup runs on the shared executor instead of the calling thread.
        TaskExecutor.sharedInstance.executor.execute {addDeviceToGroup(this, callback)}
    }

    private fun addDeviceToGroup(viewModel: MineZaConnectViewModel, callback: IResultCallback) {
        ApAddDeviceManage.getInstance().startDirectAdd(viewModel.findGroupId(), DirectSuccessHandler(viewModel, callback))
    }

    /** Keeps the device whose hotspot the phone is on (stored, and in the list), once. */
    private fun keepDevice(deviceId: String) {
        val bean = MineZaConnectBean().also { it.deviceId = deviceId; it.deviceSSID = WifiInfoHelper().load(BaseApplication.getInstance()).ssid }
        // Membership uses the bean's equality, and save() runs only for a bean that is not already
        // listed, so a failed save leaves the list unchanged.
        if (bean !in devices && bean.save()) devices.add(bean)
    }

    private class DirectSuccessHandler(private val viewModel: MineZaConnectViewModel, private val callback: IResultCallback) : DirectConnectListener {

        override fun onDirectSuccess(deviceId: String) {
            // The device is stored and listed before the zone/time query, so it stays listed even
            // if that query later reports an error.
            viewModel.keepDevice(deviceId)
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getZoneAndTime(ZoneTimeCallback(callback))
        }

        override fun onError(errorCode: Int) {
            ZJLog.d("ApDirectDeviceActivityEx2", "errorCode = " + errorCode)
            // Passes the add manager's error code to the caller unchanged.
            callback.onError(errorCode)
        }

        private class ZoneTimeCallback(private val callback: IResultCallback) : IGetTimeZoneCallback {

            override fun onSuccess(daylightSaving: Boolean, time: String, timeZoneOffset: Int, dstArea: String, dstZone: String) {
                var deviceTime: String? = time
                // An empty device time reports success without comparing times.
                if (TextUtils.isEmpty(deviceTime)) {
                    callback.onSuccess()
                    return
                }

                // Drops the seconds so that the device and phone strings both have minute
                // precision.
                deviceTime = TimeUtils.convertTimeFormat(deviceTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
                val phoneTime = TimeUtils.currentTimeString("yyyy-MM-dd HH:mm")
                // Success is reported whether or not the device minute matches the phone minute.
                callback.onSuccess()
                if (!TextUtils.isEmpty(deviceTime) && deviceTime == phoneTime) {
                }
            }

            override fun onError(errorCode: Int) {
                // A failed zone/time query reaches the caller as an error, even though the device
                // was already saved.
                callback.onError(errorCode)
                ZJLog.d("ApDirectDeviceActivityEx1", "errorCode = " + errorCode)
            }
        }
    }

    // Returns the first group without devices, or the default group
    fun findGroupId(): String {
        var groupId = ZJViewerSdk.getInstance().groupManagerInstance.groupList
        val default_group_id = DeviceManager.DEFAULT_GROUP_ID
        // A null deviceList counts as empty, and an empty groupList falls straight through to the
        // default group.
        for (group in groupId) {
            if (group.deviceList == null || group.deviceList.size == 0) {
                return group.groupId
            }
        }
        return default_group_id
    }

    fun loadDevices() {
        // Replaces the list, so a rebuilt screen lists each stored row once.
        devices.clear()
        // Loads every stored MineZaConnectBean row.
        devices.addAll(LitePal.findAll(MineZaConnectBean::class.java))
    }

    fun refreshWifiPriority() {
        // Reads the current Wi-Fi once and compares each device's saved SSID against it.
        val currentWifiInfo = WifiInfoHelper().withContext(BaseApplication.getInstance())
        for (device in devices) {
            StringBuilder().append("currentWifiInfo.ssid = ").append(currentWifiInfo.ssid)
            if (device.deviceSSID == currentWifiInfo.ssid) {
                device.currentWifiDevice = true
            } else {
                device.currentWifiDevice = false
            }
        }

        // Sorts a copy and then swaps the observable contents with one clear and one addAll. For
        // example, [A false, B true, C false] becomes [B, A, C], and the stable sort keeps A
        // before C.
        val list =  ArrayList<MineZaConnectBean>()
        list.addAll(this@MineZaConnectViewModel.devices)
        // Lists with zero or one item skip sorting.
        if (list.size > 1) {
            list.sortWith(WifiPriorityComparator())
        }
        devices.clear()
        devices.addAll(list)
    }
}
