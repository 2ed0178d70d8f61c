package com.torrelia.care.viewer.main.base

import android.app.AlertDialog
import com.torrelia.framwork.base.BasicActivity

/**
 * Base of the viewer's screens: the same title bar, dialogs, toasts and permissions as
 * BasicActivity.
 */
open class BaseActivity : BasicActivity() {
    companion object {
        const val TAG = "BaseActivity"
    }

    /** The prompt dialog a screen has on show, so its buttons can close it. */
    @JvmField
    var mBuilder: AlertDialog? = null

    /** Hook for screens that close themselves when the app goes to the background. */
    open fun appBackgroudFinish() {
    }
}
