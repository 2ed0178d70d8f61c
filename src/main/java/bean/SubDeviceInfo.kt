package bean

/**
 * One channel device of an NVR as its list shows it. The list sorts by channelId and marks rows
 * offline as the NVR reports them.
 */
class SubDeviceInfo(
    offline: Boolean,
    val subDeviceName: String,
    val parentId: String,
    val subDevID: String?,
    val offlineTime: Long,
    channelID: Int,
    val subDeviceVersion: String?
) {
    var isOffline: Boolean = offline
    val channelId: Int = channelID
}
