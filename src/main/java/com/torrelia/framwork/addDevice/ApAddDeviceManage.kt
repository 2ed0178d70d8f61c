/*
 * Adds a device through the SDK's AP direct activator and keeps the direct link alive during
 * setup. startDirectAdd must run first, because it creates the activator whose listener routes
 * every SDK event; before that, requestWiFiList and startApConfig do nothing. After
 * onDirectSuccess starts the keep-alive loop, the caller fetches the device's Wi-Fi list and then
 * sends credentials with startApConfig. The loop polls a flag in the companion object, and
 * onActiveSuccess and stopAddDevice clear it.
 */
package com.torrelia.framwork.addDevice

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.activator.IZJAPDirectActivator
import com.evlevio.smarthome.viewer.api.activator.builder.MineZaActivatorBuilder
import com.evlevio.smarthome.viewer.api.activator.callback.IAPDirectActivatorListener
import com.evlevio.smarthome.viewer.bean.config.WiFiBean
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.hm.base.BaseApplication
import dialog.AddDeviceListener
import dialog.DirectConnectListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ApAddDeviceManage {
    companion object {
        private const val TAG = "ApAddDeviceManage"
        /**
         * Renaming the Java getter to instanceValue stops it clashing with the getInstance method
         * below.
         */
        @get:JvmName("instanceValue")
        val instance: ApAddDeviceManage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApAddDeviceManage() }

        @JvmStatic
        fun getInstance(): ApAddDeviceManage = instance
        /**
         * Every loop started by circulationKeepAlive reads this one flag, so clearing it stops all
         * of them at their next check.
         */
        private var keepAliveEnabled = true
    }
    /**
     * It is lateinit, so requestWiFiList must set it before the activator reports a list, or
     * onGetWiFiList throws.
     */
    private lateinit var getWiFiListCallback: WiFiListCallback

    private var activator: IZJAPDirectActivator? = null
    private var addDeviceCallback: AddDeviceListener? = null
    private var wifiList: List<WiFiBean>? = null

    fun circulationKeepAlive(deviceID: String) {
        // True when the device lacks low-power wake support, and only then does polling run.
        val awake: Boolean =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo.awakeAbility != AwakeAbilityEnum.SUPPROT_AWAKE
        keepAliveEnabled = true
        if (awake) {
            CoroutineScope(Dispatchers.IO).launch {
                // DIRECT模式连接上设备后，主控需要周期调用getZoneAndTime，以保持直连设备存活
                // 如果设备支持低功耗唤醒，不需要调用
                if (!keepAliveEnabled) return@launch // 停止协程
                // The first poll comes five seconds after start, then one every five seconds. The
                // flag is checked after each call, so clearing it during a delay still lets one
                // more getZoneAndTime run.
                delay(5000L)
                while (true) {
                    ZJViewerSdk.getInstance().newDeviceInstance(deviceID).getZoneAndTime(null)
                    if (!keepAliveEnabled) return@launch // 停止协程
                    delay(5000L)
                }
            }
        }
    }


    fun requestWiFiList(callback: WiFiListCallback) {
        this.getWiFiListCallback = callback
        activator?.getWiFiList()
    }

    fun startApConfig(ssid: String?, password: String?, callback: AddDeviceListener) {

        // A null or empty ssid fails at once with the CHARACTER error code, and the stored
        // callback is left unchanged.
        if (TextUtils.isEmpty(ssid)) {
            callback.onError(ErrorEnum.CHARACTER.intValue())
            return
        }
        this.addDeviceCallback = callback
        activator?.startConfig(ssid, password)
    }

    fun startDirectAdd(groupId: String?, mineZaCallback: DirectConnectListener) {
        // This is cleared so that errors before startApConfig reach mineZaCallback. Once
        // startApConfig stores a listener, errors and results go there instead.
        addDeviceCallback = null
        val builder = MineZaActivatorBuilder().apply {
            setContext(BaseApplication.getInstance())
            setGroupId(groupId)
            setTimeOut(120000)
            setListener(object : IAPDirectActivatorListener {
                override fun onActiveSuccess(deviceId: String) {
                    ZJLog.i(TAG, "onActiveSuccess deviceId:$deviceId")
                    // Activation ends the direct-link phase, so keep-alive polling stops here.
                    setKeepAliveEnabled(false)
                    addDeviceCallback?.addDeviceSuccess(deviceId)
                }

                override fun onAddedByOther(deviceId: String, ownerId: String) {
                    ZJLog.e(TAG, "onAddedByOther deviceId:$deviceId, ownerId:$ownerId")
                    addDeviceCallback?.onAddedByOther(deviceId, ownerId)
                }

                override fun onAddedBySelf(deviceId: String, ownerId: String) {
                    ZJLog.e(TAG, "onAddedBySelf deviceId:$deviceId, ownerId:$ownerId")
                    addDeviceCallback?.onAddedBySelf(deviceId, ownerId)

                }

                override fun onConnectWiFi(deviceId: String, license: String) {
                    ZJLog.e(TAG, "onConnectWiFi deviceId:$deviceId")
                }

                override fun onDirectSuccess(deviceId: String) {
                    ZJLog.i(TAG, "onDirectSuccess deviceId:$deviceId")
                    circulationKeepAlive(deviceId)
                    mineZaCallback.onDirectSuccess(deviceId)
                }

                override fun onError(errorCode: Int) {
                    ZJLog.e(TAG, "onError errorCode:$errorCode")
                    if (addDeviceCallback != null) {
                        addDeviceCallback?.onError(errorCode)
                    } else {
                        mineZaCallback.onError(errorCode)
                    }
                }

                // The list goes to the callback stored by requestWiFiList and is also kept on the
                // singleton.
                override fun onGetWiFiList(wiFiList: List<WiFiBean>) {
                    ZJLog.i(TAG, "onGetWiFiList = ${wiFiList.size}")
                    getWiFiListCallback.onGetWiFiList(wiFiList)
                    instance.wifiList = wiFiList
                }

            })
        }


        activator = ZJViewerSdk.getInstance().activatorFactory.newMineZaActivator(builder)
        activator?.startDirect()

    }

    fun stopAddDevice() {
        setKeepAliveEnabled(false)
        // This clears the keep-alive flag even when no activator has been created, in which case
        // the stop call is skipped.
        activator?.stop()
    }

    fun setKeepAliveEnabled(enabled: Boolean) {
        keepAliveEnabled = enabled
    }


    interface WiFiListCallback {
        fun onGetWiFiList(wiFiList: List<WiFiBean>)
    }
}
