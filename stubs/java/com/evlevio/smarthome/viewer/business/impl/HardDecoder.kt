// Stand-in: the native engine's MediaCodec video decoder; no video is decoded here, so every frame reports a decode failure.
package com.evlevio.smarthome.viewer.business.impl

class HardDecoder(val isH265: Boolean, private val outputImage: Boolean, private val lowLatency: Boolean) {
    fun interface MediaFormatChangeCallback {
        fun onMediaFormatChanged(isSemiPlanarYUV: Boolean)
    }

    private var callback: MediaFormatChangeCallback? = null
    var width = 0
        private set
    var height = 0
        private set

    fun setMediaFormatChangeCallback(callback: MediaFormatChangeCallback?) {
        this.callback = callback
    }

    fun init(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    /** -2: this decoder cannot decode, so the caller switches to the decoded frames of the stream. */
    fun decodeFramesToImage(data: ByteArray?, size: Int, timeStamp: Int, y: ByteArray?, u: ByteArray?, v: ByteArray?,
                            uv: ByteArray?, wh: IntArray?): Int = -2

    fun flush() {}

    fun release() {
        callback = null
    }
}
