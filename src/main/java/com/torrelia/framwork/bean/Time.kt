/*
 * Holds a seconds count, an int time and a unit label, and its equality ignores time.
 */
package com.torrelia.framwork.bean

data class Time(
    var seconds: Long = 0,
    var time: Int = 0,
    var unit: String = ""
) {
    /**
     * Uses seconds and unit only, so Time(60, 1, "min") equals Time(60, 0, "min"), and hashCode
     * matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Time) return false

        if (seconds != other.seconds) return false
        if (unit != other.unit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seconds.hashCode()
        result = 31 * result + unit.hashCode()
        return result
    }
}
