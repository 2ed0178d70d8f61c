/*
 * Adapts the record list callback to a coroutine: an error code becomes an exception, while a
 * success resumes with the records sorted by startTime, latest first, in the passed list itself.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.RecordBean
import com.evlevio.smarthome.viewer.callback.IRecordListCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CloudRecordListCallback(
    val continuation: Continuation<List<RecordBean>>
) : IRecordListCallback {
    override fun onError(errorCode: Int) {
        continuation.resumeWithException(IllegalArgumentException("请求失败，error = $errorCode"))
    }

    override fun onSuccess(records: MutableList<RecordBean>?) {
        // Null or empty records resume with a new empty list, not an exception.
        if (records.isNullOrEmpty()) {
            continuation.resume(ArrayList())
            return
        }
        //时间降序
        records.sortWith { a, b ->
            b!!.startTime.compareTo(a!!.startTime)
        }
        continuation.resume(records)
    }
}
