/*
 * Completes a coroutine that waits for a cloud event list, giving the load-more flag and the
 * events ordered newest first by createTime.
 */
package com.hm.api.impl

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IEventListCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class EventListCallback(
    private val continuation: Continuation<Pair<Boolean, List<EventBean>>>
) :
    IEventListCallback {
    override fun onSuccess(isLoadMore: Boolean, list: MutableList<EventBean>?) {
        // An empty load-more page resumes with an exception, while an empty first page resumes
        // normally with false and an empty list.
        if (isLoadMore) {
            if (list.isNullOrEmpty()) {
                continuation.resumeWithException(IllegalArgumentException("重试"))
            } else {
                // Sorts the SDK's list in place, descending, because o2 is compared to o1:
                // createTime 200 comes before 100.
                list.sortWith(FunctionComparator { o1, o2 -> o2.createTime.compareTo(o1.createTime) })
                continuation.resume(Pair(true, list))
            }
        } else {
            if (list.isNullOrEmpty()) {
                continuation.resume(Pair(false, ArrayList()))
            } else {
                list.sortWith(FunctionComparator { o1, o2 -> o2.createTime.compareTo(o1.createTime) })
                continuation.resume(Pair(false, list))
            }
        }
    }

    override fun onError(errorCode: Int) {
        continuation.resumeWithException(IllegalArgumentException("请求失败，error = $errorCode"))
    }
}
