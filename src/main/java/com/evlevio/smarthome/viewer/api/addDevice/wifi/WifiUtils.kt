package com.evlevio.smarthome.viewer.api.addDevice.wifi

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper

object WifiUtils {
    /** Switches Wi-Fi on or off, then runs onDone on the main thread. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun setWifiEnabled(context: Context, enabled: Boolean, onDone: Runnable?) {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifi.isWifiEnabled = enabled
        onDone?.let { Handler(Looper.getMainLooper()).post(it) }
    }
}
