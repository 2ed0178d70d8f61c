/*
 * Lists the two fence-capable event kinds as Int constants, with a source-only annotation for lint
 * checks and a method that returns a known kind unchanged and maps anything else to -1.
 */
package com.evlevio.smarthome.viewer.constant

import androidx.annotation.IntDef

/**
 * 事件支持的电子围栏类型
 **/
object EventSupporFenceType {
    /**
     * 普通移动探测
     */
    const val MOTION_DETECTION: Int = 1

    /**
     * 人形探测
     */
    const val HUMANOID_DETECTION: Int = 2

    /**
     * 是否支持绘制类型
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        MOTION_DETECTION, HUMANOID_DETECTION
    )
    annotation class SupporFenceType

    @SupporFenceType
    @JvmStatic
    fun getSupporFenceEventType(@SupporFenceType type: Int): Int {
        return when (type) {
            MOTION_DETECTION ->
                MOTION_DETECTION

            HUMANOID_DETECTION -> HUMANOID_DETECTION
            else -> -1
        }
    }
}
