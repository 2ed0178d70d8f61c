package com.evlevio.smarthome.viewer.constant

enum class IoTStatusType(private val value: Int) {
    UNAVAILABLE(0),
    DOORBELL_STATUS(1),
    DOOR_SWITCH_STATUS(2),
    SMOKE_TRANSDUCER_STATUS(3),
    GAS_SENSOR_STATUS(4),
    WATER_STATUS(5),
    TEMP_HUMI_STATUS(6),
    PIR_STATUS(7),
    JACK_STATUS(8),
    ERG_STATUS(9);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give UNAVAILABLE. */
        @JvmStatic
        fun valueOfInt(value: Int): IoTStatusType = values().firstOrNull { it.value == value } ?: UNAVAILABLE
    }
}
