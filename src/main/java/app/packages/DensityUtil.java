/*
 * Converts dp to pixels with the display density of the given context's resources; every int form
 * rounds through dp2px.
 */
package app.packages;

import android.content.Context;

/**
 * dp to pixel conversions on the context's display density.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5 and gives 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float toPixelFloat(Context context, float dp) {
        // Unrounded: 10 dp at density 2.75 stays 27.5.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int toPixelInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
