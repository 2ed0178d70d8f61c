package com.evlevio.smarthome.viewer.ui.optimize

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.constant.VRMode

/** A render view for trying streams out: the same stream handling, with its own shorter calls. */
class YPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ZJMediaRenderView(context, attrs) {
    fun initStream(deviceId: String?, streamCreated: StreamChannelCreatedCallback?, firstFrame: FirstVideoFrameShowCallback?,
                   play: PlayCallback?) = initStream(deviceId, VRMode.None, streamCreated, firstFrame, play)

    fun captureBitmap(): Bitmap = captureVideoImage()

    fun release() = destroy()

    fun activateVoice(application: android.app.Application?) = activateVoice()

    /** Records the stream to path; onDone hears the result and file, onFail that no recording came of it. */
    fun startLocalRecord(path: String?, onDone: (Int, String?) -> Unit, onFail: () -> Unit) {
        startLocalRecord(path) { result, file -> if (file == null) onFail() else onDone(result, file) }
    }
}
