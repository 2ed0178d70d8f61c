/*
 * Receives the new play second whenever the playback second changes.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

interface OnVideoPlaySecondChangedListener {
    fun onPlaySecondChanged(second: Int)
}
