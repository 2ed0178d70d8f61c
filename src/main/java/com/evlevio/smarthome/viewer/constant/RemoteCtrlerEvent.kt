package com.evlevio.smarthome.viewer.constant

enum class RemoteCtrlerEvent(private val value: Int) {
    REMOTE_KEY_UP(0),
    REMOTE_KEY_DOWN(1),
    REMOTE_KEY_LEFT(2),
    REMOTE_KEY_RIGHT(3),
    REMOTE_KEY_UP_LEFT(4),
    REMOTE_KEY_UP_RIGHT(5),
    REMOTE_KEY_DOWN_LEFT(6),
    REMOTE_KEY_DOWN_RIGHT(7),
    REMOTE_KEY_MIDDLE(8),
    REMOTE_KEY_ALARM(9),
    REMOTE_KEY_LINKAGE(10),
    REMOTE_KEY_LOCK(11),
    REMOTE_KEY_UNLOCK(12),
    REMOTE_KEY_MONITOR(13),
    REMOTE_KEY_MUTE(14),
    REMOTE_KEY_RECORD(15),
    REMOTE_KEY_SHOOTING(16),
    REMOTE_KEY_VIDEO(17);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give REMOTE_KEY_UP. */
        @JvmStatic
        fun valueOfInt(value: Int): RemoteCtrlerEvent = values().firstOrNull { it.value == value } ?: REMOTE_KEY_UP
    }
}
