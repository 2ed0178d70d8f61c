package wifi

/**
 * A Wi-Fi network found by the phone's scan. The signal is the scan level negated (45 for
 * -45 dBm).
 */
data class WifiItem(
    var ssid: String = "",
    var bssid: String = "",
    var signal: Int = 0,
    var encrypted: Boolean = false,
    var enabled: Boolean = false,
    var selected: Boolean = false,
    var is5G: Boolean = false
) {
    fun is5GHz(): Boolean = is5G
}
