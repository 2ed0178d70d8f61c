package com.torrelia.care.viewer.add.wifi

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager

/**
 * Joins the phone to a Wi-Fi network it has scanned (a device's hotspot, or the home network
 * again): the network's security, its saved configuration, and connecting to a new or a saved one.
 */
@Suppress("DEPRECATION")
class WifiHelper {
    companion object {
        const val SECURITY_OPEN = "OPEN"
        const val SECURITY_WEP = "WEP"
        const val SECURITY_PSK = "PSK"
        const val SECURITY_EAP = "EAP"

        /** The security of a scanned network, from its capabilities. */
        @JvmStatic
        fun getSecurity(scanResult: ScanResult): String {
            val capabilities = scanResult.capabilities ?: ""
            return when {
                capabilities.contains("WEP") -> SECURITY_WEP
                capabilities.contains("PSK") || capabilities.contains("SAE") -> SECURITY_PSK
                capabilities.contains("EAP") -> SECURITY_EAP
                else -> SECURITY_OPEN
            }
        }

        private fun getSecurity(config: WifiConfiguration): String = when {
            config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK) -> SECURITY_PSK
            config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X) -> SECURITY_EAP
            config.wepKeys?.firstOrNull() != null -> SECURITY_WEP
            else -> SECURITY_OPEN
        }

        /** The saved configuration of this network with this security, or null. */
        @JvmStatic
        fun getConfiguration(wifiManager: WifiManager, scanResult: ScanResult, security: String): WifiConfiguration? {
            val ssid = "\"" + scanResult.SSID + "\""
            return wifiManager.configuredNetworks?.firstOrNull { it.SSID == ssid && getSecurity(it) == security }
        }

        /**
         * Saves the network (with the password, unless it is open) and connects to it. Saved open
         * networks beyond [numOpenNetworksKept] are forgotten first, oldest first.
         */
        @JvmStatic
        fun connectToNewNetwork(
            context: Context, wifiManager: WifiManager, scanResult: ScanResult,
            password: String?, numOpenNetworksKept: Int
        ): Boolean {
            val security = getSecurity(scanResult)
            if (security == SECURITY_OPEN) {
                val openNetworks = wifiManager.configuredNetworks?.filter { getSecurity(it) == SECURITY_OPEN }
                    ?.sortedBy { it.networkId } ?: emptyList()
                val excess = openNetworks.size - (numOpenNetworksKept - 1)
                openNetworks.take(excess.coerceAtLeast(0)).forEach { wifiManager.removeNetwork(it.networkId) }
            }
            val config = WifiConfiguration()
            config.SSID = "\"" + scanResult.SSID + "\""
            config.BSSID = scanResult.BSSID
            when (security) {
                SECURITY_PSK -> config.preSharedKey = "\"" + (password ?: "") + "\""
                SECURITY_WEP -> {
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                    config.wepKeys[0] = "\"" + (password ?: "") + "\""
                    config.wepTxKeyIndex = 0
                }
                else -> config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            }
            if (security == SECURITY_PSK) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            }
            val networkId = wifiManager.addNetwork(config)
            if (networkId == -1) {
                return false
            }
            wifiManager.saveConfiguration()
            return wifiManager.enableNetwork(networkId, true) && wifiManager.reconnect()
        }

        /** Connects to a saved network; [reassociate] joins again even when already on it. */
        @JvmStatic
        fun connectToConfiguredNetwork(
            context: Context, wifiManager: WifiManager, config: WifiConfiguration, reassociate: Boolean
        ): Boolean {
            if (!wifiManager.enableNetwork(config.networkId, true)) {
                return false
            }
            return if (reassociate) wifiManager.reassociate() else wifiManager.reconnect()
        }
    }
}
