package com.torrelia.framwork.eventBus.bean

import com.evlevio.smarthome.viewer.bean.config.EventBean

/** A notice on the app's bus: what happened (action) and the device event it concerns, if any. */
data class BusNotifyEvent(
    val action: String,
    val event: EventBean?
)
