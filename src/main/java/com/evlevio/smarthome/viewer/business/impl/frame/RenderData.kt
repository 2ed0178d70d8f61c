/*
 * Holds one decoded YUV frame from one camera, with the width and height used for merging.
 */
package com.evlevio.smarthome.viewer.business.impl.frame

data class RenderData(
    val camId: Int,
    val bytes_y: ByteArray,
    val bytes_u: ByteArray,
    val bytes_v: ByteArray,
    val bytes_uv: ByteArray,
    var frameInfo: IntArray,
    val is420SP: Boolean = false,
    val timeStamp: Long = 0L,
    val getWH: IntArray, //w h
)
