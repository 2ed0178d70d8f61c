/*
 * Holds a render width and height with Y, U and V buffers plus a uvBuffer.
 */
package com.evlevio.smarthome.viewer.bean

import java.nio.ByteBuffer

data class YUVRenderData(
    val renderWidth: Int,
    val renderHeight: Int,
    val yBuffer: ByteBuffer,
    val uBuffer: ByteBuffer,
    val vBuffer: ByteBuffer,
    val uvBuffer: ByteBuffer
)
