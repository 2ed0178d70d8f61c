/*
 * Formats numeric sizes as strings with two decimals, using 1024-based divisors, and is shared
 * through a lazily created singleton. Decimals are truncated, not rounded.
 */
package com.torrelia.framwork.utiles

import java.math.BigDecimal

class UnitUtils {




    /**
     * Example: 1572864 divides to 1.5 and prints "1.50MB"; 1536 prints "1.50KB"; null,
     * non-positive values and anything under 1024 give "0KB".
     */
    fun formatSizeMb(size: Float?): String{
        return if (size == null) {
            "0KB"
        } else{
             if (size > 0 && (size / mbUnit) >= 1.0) {
                BigDecimal((size / mbUnit).toDouble()).setScale(2, BigDecimal.ROUND_DOWN)
                    .toString() + "MB"
            } else if (size > 0 && (size / kbUnit) >= 1.0) {
                BigDecimal((size / kbUnit).toDouble()).setScale(2, BigDecimal.ROUND_DOWN)
                    .toString() + "KB"
            } else {
                "0KB"
            }
        }

    }
    /**
     * Uses the same divisors as formatSizeMb but labels one unit higher. So 1048576 prints
     * "1.00GB", 1536 prints "1.50MB", and 512 prints "512.00" with no unit; null, non-positive
     * values and anything below 1 give "0KB".
     */
    fun formatSizeGb(size: Float?): String{
        return if (size == null) {
            "0KB"
        } else if (size > 0 && (size / mbUnit) >= 1.0) {
            BigDecimal((size / mbUnit).toDouble()).setScale(2, BigDecimal.ROUND_DOWN)
                .toString() + "GB"
        } else if (size > 0 && (size / kbUnit) >= 1.0) {
            BigDecimal((size / kbUnit).toDouble()).setScale(2, BigDecimal.ROUND_DOWN)
                .toString() + "MB"
        } else if (size > 0 && (size >= 1)) {
            BigDecimal(size.toDouble()).setScale(2, BigDecimal.ROUND_DOWN).toString()
        } else {
            "0KB"
        }

    }
    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls to getInstance create only one instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UnitUtils() }

        fun getInstance(): UnitUtils {
            return instanceLazy.value
        }
    }

    var ratio =  0.0
    var mbUnit = 1024 * 1024.toDouble()
    var kbUnit = 1024.toDouble()


}
