/*
 * Turns doubles into decimal strings that use '.' as the separator and round half up, and rewrites
 * extended Arabic-Indic digits to ASCII. Most methods build a new Locale.US format per call and
 * strip its grouping commas. getDecimalFormat instead keeps one pattern-based format in a field of
 * the shared instant, so every caller of that instance shares that format and replaces it when
 * asking for another pattern.
 */
package com.torrelia.framwork.utiles

import com.evlevio.smarthome.viewer.api.ZJLog
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class DecimalFormatUtil {

    companion object {

        /**
         * Created once, under a lock, on first access.
         */
        @JvmStatic
        val instant: DecimalFormatUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DecimalFormatUtil() }
    }

    /**
     * Built by getDecimalFormat and kept for this shared instance until another pattern is requested.
     */
    private var decimalFormat: DecimalFormat? = null

    fun createDecimalFormat(): DecimalFormat {
        // A US number instance keeps at most three fraction digits and groups thousands, so
        // 1234.5678 formats as "1,234.568".
        val decimalFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        val decimalSymbol = DecimalFormatSymbols(Locale.US)
        decimalSymbol.decimalSeparator = '.'
        decimalFormat.decimalFormatSymbols = decimalSymbol
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat
    }

    /**
     * A new format is built when the cached one does not use the requested pattern; otherwise the
     * cached format is returned.
     */
    fun getDecimalFormat(pattern: String): DecimalFormat {
        // A cache hit needs toPattern(), the format's own rendering of its pattern, to equal the
        // requested string; any mismatch rebuilds the shared format.
        if (decimalFormat == null || decimalFormat!!.toPattern() != pattern) {
            decimalFormat = NumberFormat.getNumberInstance(Locale.CHINA) as DecimalFormat
            decimalFormat!!.applyPattern(pattern)
            // These symbols come from the default locale, so only the decimal separator is fixed;
            // grouping and other symbols follow the device.
            val decimalSymbol = DecimalFormatSymbols()
            decimalSymbol.decimalSeparator = '.'
            decimalFormat!!.decimalFormatSymbols = decimalSymbol
            decimalFormat!!.roundingMode = RoundingMode.HALF_UP
        }
        return decimalFormat!!
    }

    fun formatNumber(number: Double): String {
        try {
            val decimalFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
            val decimalSymbol = DecimalFormatSymbols(Locale.US)
            decimalSymbol.decimalSeparator = '.'
            decimalFormat.decimalFormatSymbols = decimalSymbol
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            val formatted = decimalFormat.format(number)
            // Grouping commas are removed before digit conversion, so 1234.5678 ends as
            // "1234.568".
            val replacedStr = formatted.replace(",", "")
            return convertPersianDigits(replacedStr)
        } catch (e: Exception) {
            // On any exception the message and input are logged and Double.toString is returned,
            // which keeps every digit, e.g. "1234.5678".
            ZJLog.writeLogToFile("DecimalFormatUtil", "error:" + e.message)
            ZJLog.writeLogToFile("DecimalFormatUtil", "number:" + number)
            return number.toString()
        }

    }

    /**
     * Same steps and result as formatNumber, without digit conversion or the fallback, so
     * exceptions reach the caller.
     */
    fun formatDecimal(number: Double): String {
        val decimalFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        val decimalSymbol = DecimalFormatSymbols(Locale.US)
        decimalSymbol.decimalSeparator = '.'
        decimalFormat.decimalFormatSymbols = decimalSymbol
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        val formatted = decimalFormat.format(number)
        val replacedStr = formatted.replace(",", "")
        return replacedStr
    }

    /**
     * Same steps and output as formatDecimal.
     */
    fun formatNoSeparator(number: Double): String {
        val decimalFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        val decimalSymbol = DecimalFormatSymbols(Locale.US)
        decimalSymbol.decimalSeparator = '.'
        decimalFormat.decimalFormatSymbols = decimalSymbol
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        val formatted = decimalFormat.format(number)
        return formatted.replace(",", "")
    }

    fun convertPersianDigits(persianNumber: String): String {
        var persianNumber = persianNumber
        // Maps the extended Arabic-Indic digits U+06F0 to U+06F9 to ASCII 0 to 9 one at a time;
        // other characters pass through unchanged.
        persianNumber = persianNumber.replace("\u06f0", "0")
        persianNumber = persianNumber.replace("\u06f1", "1")
        persianNumber = persianNumber.replace("\u06f2", "2")
        persianNumber = persianNumber.replace("\u06f3", "3")
        persianNumber = persianNumber.replace("\u06f4", "4")
        persianNumber = persianNumber.replace("\u06f5", "5")
        persianNumber = persianNumber.replace("\u06f6", "6")
        persianNumber = persianNumber.replace("\u06f7", "7")
        persianNumber = persianNumber.replace("\u06f8", "8")
        persianNumber = persianNumber.replace("\u06f9", "9")
        // Any comma left, such as one used as a decimal separator, becomes '.', so U+06F1 U+06F2
        // "," U+06F5 ends as "12.5".
        persianNumber = persianNumber.replace(",", ".")
        return persianNumber
    }

}
