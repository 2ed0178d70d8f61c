package com.torrelia.care.viewer.message

import android.view.View
import q7.PermissionCallback

/**
 * 系统消息通知隐藏回调
 */
class SystemNoticeHideCallback(private val fragment: MessageFragment) : PermissionCallback {
    override fun onConfirm() {
        // Only confirming hides the prompt; cancelling leaves it visible.
        fragment.systemNoticeNotOpenPrompt.visibility = View.GONE
    }

    override fun onCancel() {
    }
}
