/*
 * Wraps the SDK's per-device message instance in suspend functions and a Flow. Each suspend call
 * creates a new message instance, passes it a callback holding the continuation, and waits until
 * that callback resumes it. getMessageCalendarList runs on Dispatchers.IO and turns any thrown
 * exception into ERR with an empty list.
 */
package com.hm.api.impl

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.hm.bean.HmResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.suspendCoroutine

class CloudMessageRepository {

    companion object {
        /**
         * Lazily created shared instance; the class keeps no state of its own.
         */
        val INSTANCE: CloudMessageRepository by lazy {
            CloudMessageRepository()
        }
    }

    suspend fun getCloudEventCalendar(deviceId: String): HmResponse<List<String>> =
        suspendCoroutine {
            ZJViewerSdk.getInstance().newMessageInstance(deviceId)
                .getCloudEventCalender(CalendarCallback(it))
        }

    /**
     * The call can end in an exception from EventListCallback, so callers must catch it.
     */
    suspend fun getCloudEventList(
        deviceId: String,
        eventDate: String
    ): Pair<Boolean, List<EventBean>> =
        suspendCoroutine {
            ZJViewerSdk.getInstance().newMessageInstance(deviceId)
                .getCloudEventList(eventDate, EventListCallback(it))
        }

    fun getMessageCalendarList(deviceId: String): Flow<HmResponse<List<String>>> = flow {
        emit(getCloudEventCalendar(deviceId))
    }.catch {
        // 请求异常时返回空列表
        emit(HmResponse(ErrorEnum.ERR.intValue(), ArrayList()))
    }.flowOn(Dispatchers.IO)

}
