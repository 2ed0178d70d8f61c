/*
 * Opens or closes the soft keyboard through the activity's input method service; a null activity
 * or a missing service makes either call do nothing, though showSoftInput still moves focus first.
 */
package com.torrelia.framwork.utiles

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Opens the soft keyboard on a field, or closes it for a screen. */
object KeyboardUtils {
    @JvmStatic
    fun showSoftInput(activity: Activity?, view: View) {
        view.requestFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity?) {
        activity ?: return
        // Hiding needs a window token, taken from the focused view or else the decor view.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
