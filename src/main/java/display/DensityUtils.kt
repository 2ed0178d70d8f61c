package display

import android.content.Context

/**
 * Converts dp to pixels for the screen's density and reports the screen size in pixels.
 */
class DensityUtils {

    fun dp2px(context: Context, dp: Float): Int = Companion.dp2px(context, dp)

    companion object {
        @JvmField
        val instance = DensityUtils()

        fun dp2px(context: Context, dp: Float): Int =
            (dp * context.resources.displayMetrics.density + 0.5f).toInt()

        fun dp(context: Context, dp: Float): Int = dp2px(context, dp)

        fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)

        fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

        fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
    }
}
