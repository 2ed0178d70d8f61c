/*
 * Holds one event-type filter entry: its id, icon resource, name, and selected and lock flags.
 * toString gives a compact log form without the icon.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

data class PBEventFilterBean(
    var eventId: Int,
    var icRes: Int,
    var eventName: String,
    var isSelected: Boolean,
    var isLock: Boolean
) {
    override fun toString(): String {
        return "eFilter(eId=$eventId, eName='$eventName', isSelected=$isSelected, isLock=$isLock)"
    }

}
