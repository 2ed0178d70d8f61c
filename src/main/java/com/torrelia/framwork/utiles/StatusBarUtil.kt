/*
 * Styles a screen's system bars through the WindowCompat insets controller and window attributes.
 * An instance holds only its activity and a light flag that apply() hands to
 * setDarkStatusBarIcons, so the builder form changes only the icon appearance. The companion
 * functions do the work on any activity passed in. Several aliases forward to
 * setStatusBarColorAndMode with the same light-then-colour argument order.
 */
package com.torrelia.framwork.utiles

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Status and navigation bar styling of a screen: bar colours, light or dark bar icons, drawing
 * under the bars, and hiding them. getInstance/newInstance(activity).setLightStatusBar(..).apply()
 * applies a light status bar in one chain.
 */
class StatusBarUtil private constructor(private val activity: Activity) {
    /**
     * Defaults to true, so apply() without setLightStatusBar gives dark icons.
     */
    private var lightStatusBar = true

    fun setLightStatusBar(light: Boolean): StatusBarUtil {
        lightStatusBar = light
        return this
    }

    fun apply() {
        setDarkStatusBarIcons(activity, lightStatusBar)
    }

    /**
     * Acts on the activity passed in, not on the one the instance holds.
     */
    fun hideSystemBars(activity: Activity) {
        setBarVisible(activity, false)
    }

    companion object {
        /**
         * Each call builds a new instance; none is kept or shared between calls.
         */
        @JvmStatic
        fun getInstance(activity: Activity): StatusBarUtil = StatusBarUtil(activity)

        @JvmStatic
        fun newInstance(activity: Activity): StatusBarUtil = StatusBarUtil(activity)

        /** Dark icons on a light bar when [light] is true. */
        @JvmStatic
        fun setDarkStatusBarIcons(activity: Activity, light: Boolean) {
            // True asks for dark icons, suited to a light bar background.
            WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
        }

        @JvmStatic
        fun applyLightStatusBar(activity: Activity, light: Boolean) = setDarkStatusBarIcons(activity, light)

        @JvmStatic
        fun setStatusBarColor(activity: Activity, colorRes: Int) {
            // colorRes must be a colour resource id; ContextCompat.getColor resolves it to the
            // colour value and throws Resources.NotFoundException for an unknown id.
            activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        }

        @JvmStatic
        fun applyStatusBarColor(activity: Activity, colorRes: Int) = setStatusBarColor(activity, colorRes)

        /** The status bar in the colour [colorRes], with dark icons when [light] is true. */
        @JvmStatic
        fun setStatusBarColorAndMode(activity: Activity, light: Boolean, colorRes: Int) {
            // The colour is set first, then the icon appearance.
            setStatusBarColor(activity, colorRes)
            setDarkStatusBarIcons(activity, light)
        }

        @JvmStatic
        fun setStatusBarColor(activity: Activity, light: Boolean, colorRes: Int) = setStatusBarColorAndMode(activity, light, colorRes)

        @JvmStatic
        fun setStatusBar(activity: Activity, light: Boolean, colorRes: Int) = setStatusBarColorAndMode(activity, light, colorRes)

        @JvmStatic
        fun applyLightStatusBarColor(activity: Activity, light: Boolean, colorRes: Int) = setStatusBarColorAndMode(activity, light, colorRes)

        @JvmStatic
        fun apply(activity: Activity, light: Boolean, colorRes: Int) = setStatusBarColorAndMode(activity, light, colorRes)

        /** The content is drawn under a transparent status bar. */
        @JvmStatic
        fun setTransparent(activity: Activity) {
            // With decorFitsSystemWindows false the content lays out under the system bars, so
            // views must apply the insets themselves.
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
            activity.window.statusBarColor = Color.TRANSPARENT
        }

        @JvmStatic
        fun setTranslucent(activity: Activity) = setTransparent(activity)

        @JvmStatic
        fun makeTranslucent(activity: Activity): StatusBarUtil {
            // The window is made transparent before a new instance is returned for chaining.
            setTransparent(activity)
            return StatusBarUtil(activity)
        }

        @JvmStatic
        fun setLightStatusBarTransparent(activity: Activity) {
            setTransparent(activity)
            setDarkStatusBarIcons(activity, true)
        }

        @JvmStatic
        fun setTranslucentNavBar(activity: Activity) {
            // A window flag, set apart from the insets controller used elsewhere here.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }

        /** Shows or hides the status and navigation bars. */
        @JvmStatic
        fun setBarVisible(activity: Activity, visible: Boolean) {
            val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            // systemBars covers both the status bar and the navigation bar.
            if (visible) controller.show(WindowInsetsCompat.Type.systemBars()) else controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}
