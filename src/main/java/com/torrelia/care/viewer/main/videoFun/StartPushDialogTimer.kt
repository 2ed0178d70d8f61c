/*
 * Waits until a push dialog's deadline passes, then sends the timeout event through the view
 * model.
 */
package com.torrelia.care.viewer.main.videoFun

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.torrelia.framwork.utiles.TimeUtils2
import call.CallEvent
import kotlinx.coroutines.delay

// Sends the timeout event 30 seconds after the push event was created.
suspend fun VideoCallViewModel.startPushDialogTimer(eventBean: EventBean) {
    val pushTimeMills = TimeUtils2.parseTime(eventBean.createTime) + 30000
    val expireTimeMills = pushTimeMills - System.currentTimeMillis()
    // If the deadline has already passed, the event is sent at once; a push created 40 s ago gives
    // -10000.
    if (expireTimeMills > 0) {
        delay(expireTimeMills)
    }
    // If the coroutine is cancelled during delay, this line never runs.
    sendCallEvent(CallEvent.PushDialogTimeout)
}
