/*
 * Maps the update status codes 0, 1 and 2 to enum values and back again.
 */
package com.evlevio.smarthome.viewer.old.constant

enum class UpdateStatus(private val value: Int) {
    UPLOAD(0),
    COMPLETE(1),
    RECORVER(2);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give UPLOAD. */
        @JvmStatic
        fun valueOfInt(value: Int): UpdateStatus = values().firstOrNull { it.value == value } ?: UPLOAD
    }
}
