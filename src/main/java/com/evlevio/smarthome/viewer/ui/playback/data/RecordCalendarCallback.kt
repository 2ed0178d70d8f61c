/*
 * Resumes a coroutine with the days from a record calendar query; it never throws, so both a
 * failure and no days give an empty list.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RecordCalendarCallback(val continuation: Continuation<List<String>>) :
    IRecordCalendarCallback {
    override fun onSuccess(dayList: List<String>?) {
        if (dayList.isNullOrEmpty()) {
            continuation.resume(ArrayList())
            return
        }
        continuation.resume(dayList)
    }

    override fun onError(errorCode: Int) {
        continuation.resume(ArrayList())
    }
}
