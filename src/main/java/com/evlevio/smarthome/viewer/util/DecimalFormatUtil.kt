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
            val symbols: DecimalFormatSymbols = DecimalFormatSymbols(Locale.US)
            symbols.setDecimalSeparator('.')
            f.setDecimalFormatSymbols(symbols)
            f.setRoundingMode(RoundingMode.HALF_UP)
            return f
        }

    /**
     * @param pattern 格式模板
     */
    fun getDecimalFromat(pattern: String): DecimalFormat {
        // A new formatter is built on each call with the given pattern, so callers never share
        // one.
        val f: DecimalFormat = NumberFormat.getNumberInstance(Locale.CHINA) as DecimalFormat
        f.applyPattern(pattern)
        val symbols: DecimalFormatSymbols = DecimalFormatSymbols(Locale.CHINA)
        symbols.setDecimalSeparator('.')
        f.decimalFormatSymbols = symbols
        f.roundingMode = RoundingMode.HALF_UP
        formater = f
        return f
    }

    companion object {

        /**
         * There is one shared instance; each call builds its own formatter.
         */
        @JvmStatic
        val instant: DecimalFormatUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DecimalFormatUtil() }
    }
}
