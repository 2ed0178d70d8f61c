/*
 * Turns the event list callback into a coroutine result: each callback path resumes the held
 * continuation with either a newest-first list or an exception.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IEventListCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CloudEventListCallback(
    val continuation: Continuation<List<EventBean>>
) : IEventListCallback {
    override fun onError(errorCode: Int) {
        continuation.resumeWithException(IllegalArgumentException("请求失败，error = $errorCode"))
    }

    override fun onSuccess(needTryAgain: Boolean, events: MutableList<EventBean>?) {
        // needTryAgain fails the coroutine even when events were returned, so the caller sees it
        // the same way as an error code.
        if (needTryAgain) {
            continuation.resumeWithException(IllegalArgumentException("重试"))
            return
        }
        // Null and empty both resume with a new empty list.
        if (events.isNullOrEmpty()) {
            continuation.resume(ArrayList())
            return
        }
        // Comparing b to a puts the newest createTime first; the caller's list is sorted in
        // place.
        events.sortWith { a, b ->
            b!!.createTime.compareTo(a!!.createTime)
        }
        continuation.resume(events)
    }
}
