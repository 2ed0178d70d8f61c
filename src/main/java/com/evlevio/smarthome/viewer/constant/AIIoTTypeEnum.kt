/*
 * Maps the int codes used for IoT item kinds to enum constants and back: intValue gives a
 * constant's code, and valueOfInt gives the constant for a code.
 */
package com.evlevio.smarthome.viewer.constant

enum class AIIoTTypeEnum(private val value: Int) {
    UNKNOWN(-1),
    CAMERA(0),
    MOTION(1),
    PIR(2),
    DOORBELL(3),
    INNER_DOORBELL(4),
    INNER_LAMP(5),
    INNER_PIR(6),
    INNER_STATE_LAMP(7),
    BUZZER(8),
    RECORD(9),
    CLOUD_RECORD(10),
    CLOUD_SNAP(11),
    SNAP_SHORT(12),
    EVENT(13),
    DNSET(14),
    PTZ(15),
    PTZ_CRUISE_CAPTURE(16),
    PTZ_CRUISE_GARRISON(17),
    ALARM_LAMP(18),
    ALARM_BEER(19),
    VOICE_ALARM_DETECT(20),
    TOUCHCALL(21),
    SIGNLANGUAGE(22),
    PETS(23),
    AIIOT_TYPE_ALBUM(24),
    AIIOT_TYPE_DEVICE_STATUS_ALARM(25),
    AIIOT_TYPE_DOG_MOTOR(26),
    AIIOT_TYPE_DOG_ONE_SHOW(27),
    AIIOT_TYPE_DOG_RBG_LIGHT(28),
    AIIOT_TYPE_RVSVIDEO(29),
    /**
     * Codes skip from 29 to 1001 here; valueOfInt matches on the code alone, so the gap needs no
     * filler constants.
     */
    DOOR_SWITCH(1001),
    SMOKE_TRANSDUCER(1002),
    GAS_SENSOR(1003),
    WATER(1004),
    TEMP_HUMI(1005),
    INFRARED_SENSOR(1006),
    GLASS_BROKEN_SENSOR(1007),
    CO_SENSOR(1008),
    AIRFLOW_SENSOR(1009),
    JACK(1010),
    JCAK_HVAC(1011),
    LIGHT_SWITCH(1012),
    MULTI_SWITCH(1013),
    MULTI_CTR(1014),
    CURTAIN(1015),
    SHUTTER_MOTOR(1016),
    BATTERY_VALVE(1017),
    INTEL_LOCK(1018),
    REMOTE_CTRLER(1019),
    ERG(1020);

    fun intValue(): Int = value

    /**
     * valueOfInt scans values() in declaration order, a fresh array per call, and returns the
     * first constant whose code matches; for example 1005 gives TEMP_HUMI.
     */
    companion object {
        /** Unknown values give UNKNOWN. */
        @JvmStatic
        fun valueOfInt(value: Int): AIIoTTypeEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
