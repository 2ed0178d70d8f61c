package com.torrelia.care.viewer.main.base

import com.torrelia.framwork.base.BasicActivity

/**
 * Base of the viewer's screens: the same title bar, dialogs, toasts and permissions as
 * BasicActivity.
 */
open class BaseActivity : BasicActivity() {
    companion object {
        const val TAG = "BaseActivity"
    }
}
