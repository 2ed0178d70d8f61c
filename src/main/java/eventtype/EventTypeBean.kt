package eventtype

/**
 * One smart service of a device in the settings grid: its event id, when its package was bought
 * and whether it is switched on. Two beans of the same event id are the same service.
 */
class EventTypeBean {
    var eventId: Int = -1
    var buyTime: Long = 0
    @get:JvmName("isOpened")
    var isOpen: Boolean = false

    /** The grid lists the most recently bought services first. */
    val priority: Long
        get() = buyTime

    override fun equals(other: Any?): Boolean = other is EventTypeBean && other.eventId == eventId

    override fun hashCode(): Int = eventId
}
