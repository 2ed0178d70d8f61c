// Stand-in: the native x265 video encoder; no video is encoded: each YUV frame is handed on as one key frame of the same bytes.
package com.xm.x256forandroid

class X265Encoder(private val listener: OnEncodeListener) {
    fun interface OnEncodeListener {
        fun onEncoded(bs: ByteArray, isI: Boolean)
    }

    private var started = false

    fun initEncoder(width: Int, height: Int, bitrate: Int, fps: Int) {
        started = width > 0 && height > 0
    }

    fun encode265(yuv: ByteArray?) {
        if (started && yuv != null && yuv.isNotEmpty()) listener.onEncoded(yuv.copyOf(), true)
    }

    fun destoryEncoder() {
        started = false
    }
}
