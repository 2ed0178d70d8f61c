/*
 * One callback; HMTimeLineView answers it by asking its own callback to buy cloud service.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

interface OnPageJumpListener {
    fun jumpToAIMore()
}
