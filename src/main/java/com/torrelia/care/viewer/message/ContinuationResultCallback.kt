/*
 * Turns a result callback into a coroutine resume: success resumes with the given message, and
 * error resumes with an Exception carrying that message while the errorCode is dropped.
 */
package com.torrelia.care.viewer.message

import com.evlevio.smarthome.viewer.callback.IResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 根据回调结果恢复协程：成功返回message，失败抛出携带message的异常
 */
class ContinuationResultCallback(private val continuation: CancellableContinuation<String>, private val message : String) : IResultCallback {
    override fun onError(errorCode: Int) {
        // Skips a continuation that has already been cancelled or resumed, because resuming it a
        // second time throws IllegalStateException.
        if (continuation.isActive) {
            continuation.resumeWithException(Exception(message))
        }

    }

    override fun onSuccess() {
        if (continuation.isActive) {
            continuation.resume(message)
        }

    }
}
