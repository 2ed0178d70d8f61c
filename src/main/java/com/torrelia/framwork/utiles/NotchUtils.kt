package com.torrelia.framwork.utiles

import android.content.res.Resources

/**
 * Whether the screen has a notch (cut-out) at its top, told by a status bar taller than the 24 dp
 * of a screen without one, and the notch's height, that of the status bar.
 */
object NotchUtils {
    @JvmStatic
    fun getNotchHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun hasNotch(): Boolean = getNotchHeight() > 24 * Resources.getSystem().displayMetrics.density
}
