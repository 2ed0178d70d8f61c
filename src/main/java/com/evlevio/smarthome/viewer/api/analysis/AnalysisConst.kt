/*
 * Holds the JSON key under which the single-event setEvent overload stores its event name.
 */
package com.evlevio.smarthome.viewer.api.analysis

object AnalysisConst {
    const val EVENT_KEY = "event_name"
}
