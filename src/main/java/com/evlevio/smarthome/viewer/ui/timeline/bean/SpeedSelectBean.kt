/*
 * Pairs a speed value with a selected flag.
 */
package com.evlevio.smarthome.viewer.ui.timeline.bean

data class SpeedSelectBean(var speed: Int = 1, var isSelect: Boolean = false) {
    //通过speed是否相等来判断，是否包含
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SpeedSelectBean

        // Equality and hashCode look only at speed, so searches and removals by equality ignore
        // isSelect.
        if (speed != other.speed) return false

        return true
    }

    override fun hashCode(): Int {
        return speed
    }
}
