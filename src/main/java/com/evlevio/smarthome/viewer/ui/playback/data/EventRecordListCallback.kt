/*
 * Resumes a coroutine with a pair of a time and records and never with an exception, so a failed
 * request looks like an empty one.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.RecordBean
import com.evlevio.smarthome.viewer.callback.IRecordListCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class EventRecordListCallback(
    val num: Int,
    val continuation: Continuation<Pair<String, List<RecordBean>>>,
    val startTime: String
) : IRecordListCallback {

    override fun onError(errorCode: Int) {
        // On error the original startTime is handed back with no records, as for an empty result.
        continuation.resume(startTime to ArrayList())
    }

    override fun onSuccess(records: List<RecordBean>?) {
        if (!records.isNullOrEmpty()) {
            // the end of the last record is where the next request starts
            val lastTime = records[records.size - 1].endTime
            continuation.resume(lastTime to records)
        } else {
            continuation.resume(startTime to ArrayList())
        }
    }
}
