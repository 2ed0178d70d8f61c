/*
 * Makes one attempt to load cloud events into the collector, waiting longer the more attempts num
 * counts and failing after 15 seconds.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.EventBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.FlowCollector

suspend fun fetchEventList(
    num: Ref.IntRef,
    helper: PlayBackDataHelper,
    deviceId: String,
    day: String,
    currPlayBackMode: Int,
    collector: FlowCollector<List<EventBean>>,
) {
    // wait one more second for every attempt already made
    delay(num.element * 1000L)
    // The attempt is counted before the request, so a timed-out attempt still lengthens the next
    // wait.
    num.element++
    withTimeout(15000L) {
        emitCloudEvents(helper, deviceId, day, currPlayBackMode, collector)
    }
}
