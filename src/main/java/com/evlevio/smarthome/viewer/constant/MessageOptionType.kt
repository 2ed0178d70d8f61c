/*
 * Defines the three time-setting modes for message options and turns any Int into one of them,
 * with unknown values falling back to FOR_EVENT.
 */
package com.evlevio.smarthome.viewer.constant

import androidx.annotation.IntDef

/**
 * 消息设置的时间类的不同类型
 **/
object MessageOptionType {
    /**
     * 按事件设置
     */
    const val FOR_EVENT: Int = 0

    /**
     * 所有时间
     */
    const val FOR_ALL: Int = 1

    /**
     * 按天设置
     */
    const val FOR_DAY: Int = 2

    /**
     * 0-按事件设置 1-所有时间 2-按天设置
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        FOR_EVENT, FOR_ALL, FOR_DAY
    )
    annotation class OptionType

    @OptionType
    @JvmStatic
    fun getOptionType(@OptionType type: Int): Int {
        // Example: 5 or -1 returns 0, which is FOR_EVENT.
        return when (type) {
            FOR_ALL -> FOR_ALL
            FOR_DAY -> FOR_DAY
            else -> FOR_EVENT
        }
    }
}
