/*
 * Callbacks asking for the next or previous playable time from a given second.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

interface OnVideoPlayNextListener {
    fun findNextTimeOnTimeOut(second: Int)
    fun findNextTimePlay(second: Int)
    fun findPreTimePlay(second: Int)
}
