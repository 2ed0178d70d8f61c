package com.torrelia.framwork.manager

import android.app.Activity
import android.graphics.Rect

/** Tells a listener when the soft keyboard of an activity opens or closes, from the visible part of its window. */
object KeyboardObserver {

    interface Listener {
        fun onKeyboardShown(currentKeyboardHeight: Int)
        fun onKeyboardHidden(bottomHeight: Int)
    }

    @JvmStatic
    fun observe(activity: Activity, listener: Listener) {
        val decor = activity.window.decorView
        var shown = false
        decor.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            decor.getWindowVisibleDisplayFrame(visible)
            // A keyboard covers more than a quarter of the window; smaller gaps are system bars.
            val covered = decor.height - visible.bottom
            if (!shown && covered > decor.height / 4) {
                shown = true
                listener.onKeyboardShown(covered)
            } else if (shown && covered <= decor.height / 4) {
                shown = false
                listener.onKeyboardHidden(covered)
            }
        }
    }
}
