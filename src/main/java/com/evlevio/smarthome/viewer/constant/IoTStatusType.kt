/*
 * Groups per-kind status enums under one outer type. Each nested enum maps its own state constants
 * to ints through intValue and has no reverse lookup of its own. The outer enum holds only
 * UNAVAILABLE, so its valueOfInt returns UNAVAILABLE for every input: -1 matches it, and any other
 * code falls back to it.
 */
package com.evlevio.smarthome.viewer.constant

/**
 * The state values an IoT accessory reports (IoTStatusBean.status), by kind of accessory.
 * UNAVAILABLE (-1) is an accessory that does not answer; 0 is a kind's resting state.
 */
enum class IoTStatusType(private val value: Int) {
    UNAVAILABLE(-1);

    fun intValue(): Int = value

    enum class DOORBELL_STATUS(private val value: Int) {
        CLOSE(0), OPEN(1);

        fun intValue(): Int = value
    }

    /**
     * Door switches alone repeat UNAVAILABLE (-1) inside their nested enum, so that state can also
     * be held as this nested type.
     */
    enum class DOOR_SWITCH_STATUS(private val value: Int) {
        OFF(0), ALARM(1), UNAVAILABLE(-1);

        fun intValue(): Int = value
    }

    enum class SMOKE_TRANSDUCER_STATUS(private val value: Int) {
        NORMAL(0), ALARM(1);

        fun intValue(): Int = value
    }

    enum class GAS_SENSOR_STATUS(private val value: Int) {
        NORMAL(0), ALARM(1);

        fun intValue(): Int = value
    }

    enum class WATER_STATUS(private val value: Int) {
        NORMAL(0), ALARM(1);

        fun intValue(): Int = value
    }

    /**
     * Temperature-humidity sensors list only ONLINE (0), their resting state, with no alarm value.
     */
    enum class TEMP_HUMI_STATUS(private val value: Int) {
        ONLINE(0);

        fun intValue(): Int = value
    }

    enum class PIR_STATUS(private val value: Int) {
        NORMAL(0), ALARM(1);

        fun intValue(): Int = value
    }

    enum class JACK_STATUS(private val value: Int) {
        OFF(0), ON(1);

        fun intValue(): Int = value
    }

    enum class ERG_STATUS(private val value: Int) {
        NORMAL(0), ALARM(1);

        fun intValue(): Int = value
    }

    companion object {
        /** Unknown values give UNAVAILABLE. */
        @JvmStatic
        fun valueOfInt(value: Int): IoTStatusType = values().firstOrNull { it.value == value } ?: UNAVAILABLE
    }
}
