/*
 * Disconnects the phone from its current Wi-Fi through the system WifiManager of
 * ApplicationProxy's application. Callers use one lazily created shared instance.
 */
package com.evlevio.smarthome.viewer.api.addDevice.wifi

import android.content.Context
import android.net.wifi.WifiManager
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy

/** Joins and leaves a device's hotspot. */
class ConnectWifiManager private constructor() {
    @Suppress("DEPRECATION")
    fun disconnect(): Boolean {
        val wifi = ApplicationProxy.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Returns the system's answer to the request.
        return wifi.disconnect()
    }

    companion object {
        private val shared by lazy { ConnectWifiManager() }

        @JvmStatic
        fun getInstances(): ConnectWifiManager = shared
    }
}
