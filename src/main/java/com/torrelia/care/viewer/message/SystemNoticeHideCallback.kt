package com.torrelia.care.viewer.message

import android.view.View
import q7.PermissionCallback

/**
 * 系统消息通知隐藏回调
 */
class SystemNoticeHideCallback(private val fragment: MessageFragment) : PermissionCallback, permission.PermissionCallback {
    // Granted notifications hide the prompt as a confirmed dialog does.
    override fun onGranted() = onConfirm()

    override fun onConfirm() {
        // Only confirming hides the prompt; cancelling leaves it visible.
        fragment.systemNoticeNotOpenPrompt.visibility = View.GONE
    }

    override fun onCancel() {
    }
}
