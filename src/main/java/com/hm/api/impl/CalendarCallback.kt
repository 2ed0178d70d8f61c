/*
 * Connects the SDK's event-calendar callback to a suspended coroutine. Each callback method
 * resumes it once with an HmResponse holding a code and a list of strings.
 */
package com.hm.api.impl

import com.evlevio.smarthome.viewer.callback.IEventCalendarCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.hm.bean.HmResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CalendarCallback(
    private val continuation: Continuation<HmResponse<List<String>>>
) : IEventCalendarCallback {
    override fun onSuccess(list: MutableList<String>?) {
        // A null list and an empty list both resume with the ERR code and a new empty list, so
        // SUCCESS always comes with at least one entry.
        list?.let {
            if (it.isEmpty()) {
                continuation.resume(HmResponse(ErrorEnum.ERR.intValue(), ArrayList()))
            } else {
                continuation.resume(HmResponse(ErrorEnum.SUCCESS.intValue(), list))
            }
        } ?: continuation.resume(HmResponse(ErrorEnum.ERR.intValue(), ArrayList()))
    }

    override fun onError(errorCode: Int) {
        continuation.resume(HmResponse(errorCode, ArrayList()))
    }
}
