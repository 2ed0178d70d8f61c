/*
 * After a stop, shows the progress bar and, for a selected sub-device, reports the first-frame
 * callback with the current play state.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import android.view.View

internal fun LiveVideoView.updateAfterStop() {
    dataBinding?.progressBar?.visibility = View.VISIBLE
    nvrSudevBean?.let {
        if (it.isSelect) {
            firstVideoFrameCallback?.onFirstFrame(isVideoPlay, streamIndex)
        }
    }
}
