/*
 * Callback for applying event-type filters and for clicks on a lock item by eId.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

interface OnFilterEventTypeListener {
    fun filterEventType(filters: List<PBEventFilterBean>)
    fun onLockItemClick(eId: Int)
}
