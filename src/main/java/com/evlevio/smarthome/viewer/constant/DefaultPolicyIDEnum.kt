/*
 * Fixed policy ids as constants with sparse codes (1, 100, 101, 200 and so on). valueOfInt matches
 * exactly, so 301 gives MOTION_ALARM rather than a near neighbour. DeviceDetectEntity uses
 * MOTION_ALARM's id to pick the motion alarm policy.
 */
package com.evlevio.smarthome.viewer.constant

enum class DefaultPolicyIDEnum(private val value: Int) {
    MOTION_ALARM(1),
    TIME_RECORD_1(100),
    TIME_RECORD_2(101),
    TIME_DNSET_1(200),
    TIME_DNSET_2(201),
    TIME_WHITE_LAMP_CTRL_1(300),
    TIME_WHITE_LAMP_CTRL_3(302),
    TIME_BROADCAST_PERIOD(400),
    TIME_INTELLIGENT_CRUISE(500);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give MOTION_ALARM. */
        @JvmStatic
        fun valueOfInt(value: Int): DefaultPolicyIDEnum = values().firstOrNull { it.value == value } ?: MOTION_ALARM
    }
}
