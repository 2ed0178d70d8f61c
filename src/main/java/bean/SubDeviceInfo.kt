package bean

/**
 * One channel device of an NVR as its list shows it. The list sorts by channelId and marks rows
 * offline as the NVR reports them.
 */
class SubDeviceInfo(
    offline: Boolean,
    subDeviceName: String,
    val parentId: String,
    subDevID: String?,
    val offlineTime: Long,
    channelID: Int,
    subDeviceVersion: String?
) {
    var isOffline: Boolean = offline
    val channelId: Int = channelID
    val deviceName: String = subDeviceName
    val subDeviceId: String? = subDevID
    val version: String? = subDeviceVersion
}
