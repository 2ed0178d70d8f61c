package com.torrelia.framwork.utiles

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager

/**
 * The Wi-Fi networks the phone's last scan found (none without Wi-Fi or the permission to scan).
 */
class WifiScanner(context: Context) {
    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager

    fun getScanResults(): List<ScanResult> = try {
        wifiManager?.scanResults ?: emptyList()
    } catch (e: SecurityException) {
        emptyList()
    }
}
