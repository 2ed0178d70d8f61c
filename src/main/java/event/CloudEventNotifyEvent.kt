package event

/**
 * A new cloud event of a device on the app's event bus: the device, the day of the event
 * ("yyyy-MM-dd") and its type (0 for an ordinary event).
 */
data class CloudEventNotifyEvent(
    val deviceId: String?,
    val day: String?,
    val type: Int
)
