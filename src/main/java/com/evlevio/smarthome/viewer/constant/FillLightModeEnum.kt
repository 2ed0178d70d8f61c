/*
 * Holds the fill-light mode codes 1, 2 and 4 and converts them to the 0–2 numbering given in the
 * annotation's comment, with -1 for any other input.
 */
package com.evlevio.smarthome.viewer.constant

import androidx.annotation.IntDef

/**
 * @Description: 补光模式-常量文件
 */
object FillLightModeEnum {
    /**
     * 未知状态
     */
    const val UNKNOWN: Int = -1

    /**
     * 自动
     */
    const val AUTO: Int = 1

    /**
     * 开启
     */
    const val OPEN: Int = 2

    /**
     * 关闭
     */
    const val CLOSE: Int = 4

    /**
     * 0-自动 1-开启 2-关闭
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        AUTO, OPEN, CLOSE
    )
    annotation class OptionType

    @OptionType
    @JvmStatic
    fun getOptionType(@OptionType type: Int): Int {
        return when (type) {
            // Example: OPEN (2) gives 1, while UNKNOWN (-1) falls to else and gives -1.
            AUTO -> 0
            OPEN -> 1
            CLOSE -> 2
            else -> -1
        }
    }
}
