/*
 * Server-environment codes to constants and back; valueOfInt gives TEST only for 1 and PRODUCTION
 * for any other code.
 */
package com.evlevio.smarthome.viewer.constant

enum class ServerEnvEnum(private val value: Int) {
    PRODUCTION(0),
    TEST(1);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give PRODUCTION. */
        @JvmStatic
        fun valueOfInt(value: Int): ServerEnvEnum = values().firstOrNull { it.value == value } ?: PRODUCTION
    }
}
