/*
 * Loads a device's cloud recording list for one day and mode, then emits it to the given collector
 * under a timeout.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.RecordBean
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout

/**
 * 请求云录像列表，15秒超时
 */
suspend fun PlayBackDataHelper.requestCloudRecordList(deviceId: String,
                                                      day: String,
                                                      currPlayBackMode: Int,
                                                      collector: FlowCollector<List<RecordBean>>) {
    // Emitting happens inside the block, so a slow collector also spends the 15 seconds and can
    // trigger TimeoutCancellationException.
    withTimeout(15000L) {
        val recordList =
            getCloudRecordList(deviceId, day, currPlayBackMode)
        collector.emit(recordList)
    }
}
