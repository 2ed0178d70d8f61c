/*
 * Server-status codes to constants and back, as passed to IServerStatusListener; valueOfInt reads
 * anything but 1 as FAILED.
 */
package com.evlevio.smarthome.viewer.constant

enum class ServerStatusEnum(private val value: Int) {
    FAILED(0),
    SUCCESS(1);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give FAILED. */
        @JvmStatic
        fun valueOfInt(value: Int): ServerStatusEnum = values().firstOrNull { it.value == value } ?: FAILED
    }
}
