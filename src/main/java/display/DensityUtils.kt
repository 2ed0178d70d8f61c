/*
 * Converts dp to pixels by multiplying by the display density and rounding, and reads the
 * display's pixel width and height; dp2px, dp and the instance method all go to dpToPx.
 */
package display

import android.content.Context

/** Screen size and dp conversions on the context's display metrics. */
class DensityUtils {
    companion object {
        @JvmField
        val instance: DensityUtils = DensityUtils()

        /**
         * At density 2.75, 10dp gives 27.5, which rounds to 28.
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int =
            Math.round(dp * context.resources.displayMetrics.density)

        fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

        fun dp(context: Context, dp: Float): Int = dpToPx(context, dp)

        @JvmStatic
        fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

        @JvmStatic
        fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
    }

    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)
}
