package com.evlevio.smarthome.viewer.util

import android.os.Build
import androidx.annotation.RequiresApi
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * 数字处理工具类
 */
@RequiresApi(Build.VERSION_CODES.N)
class DecimalFormatUtil {
    private var formater: DecimalFormat? = null

    /**
     * Each read builds a new formatter that uses US grouping, a '.' decimal separator and HALF_UP
     * rounding, so 2.5 with no fraction digits gives "3".
     */
    val decimalFromat: DecimalFormat
        get() {
            val f: DecimalFormat =
                NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
            val symbols: DecimalFormatSymbols = DecimalFormatSymbols()
            symbols.setDecimalSeparator('.')
            f.setDecimalFormatSymbols(symbols)
            f.setRoundingMode(RoundingMode.HALF_UP)
            return f
        }

    /**
     * @param pattern 格式模板
     */
    fun getDecimalFromat(pattern: String): DecimalFormat {
        // The formatter is built once. Only the first pattern is applied, and later calls return
        // it unchanged.
        if (formater == null) {
            formater = NumberFormat.getNumberInstance(Locale.CHINA) as DecimalFormat
            formater!!.applyPattern(pattern)
            val symbols: DecimalFormatSymbols = DecimalFormatSymbols()
            symbols.setDecimalSeparator('.')
            formater!!.decimalFormatSymbols = symbols
            formater!!.roundingMode = RoundingMode.HALF_UP
        }
        return formater!!
    }

    companion object {

        /**
         * There is one shared instance, so the cached formatter is shared by every caller.
         */
        @JvmStatic
        val instant: DecimalFormatUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DecimalFormatUtil() }
    }
}
