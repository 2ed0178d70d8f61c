/*
 * Bridges IResultCallback to a coroutine: success resumes the waiting continuation with true, and
 * an error resumes it by throwing IllegalArgumentException carrying the error code.
 */
package com.torrelia.care.viewer.setting.record

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Description: 设置录制定时策略结果回调
 */
class SetTimerPolicyCallback(private val continuation: CancellableContinuation<Boolean>) : IResultCallback {
    override fun onError(errorCode: Int) {
        continuation.resumeWithException(IllegalArgumentException("errorCode = $errorCode"))
    }

    override fun onSuccess() {
        continuation.resume(true)
    }
}
