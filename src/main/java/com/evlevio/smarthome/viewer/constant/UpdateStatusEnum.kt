/*
 * Upgrade status codes as passed to IUpgradeProgressListener; valueOfInt reads 1 as UPGRADE_FAILED
 * and all else as DOWNLOAD_FAILED.
 */
package com.evlevio.smarthome.viewer.constant

enum class UpdateStatusEnum(private val value: Int) {
    DOWNLOAD_FAILED(0),
    UPGRADE_FAILED(1);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give DOWNLOAD_FAILED. */
        @JvmStatic
        fun valueOfInt(value: Int): UpdateStatusEnum = values().firstOrNull { it.value == value } ?: DOWNLOAD_FAILED
    }
}
