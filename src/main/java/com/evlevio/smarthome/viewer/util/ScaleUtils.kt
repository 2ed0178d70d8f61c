/*
 * Converts dp to whole pixels for the current screen density, rounding to nearest.
 */
package com.evlevio.smarthome.viewer.util

import android.content.Context

object ScaleUtils {
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
