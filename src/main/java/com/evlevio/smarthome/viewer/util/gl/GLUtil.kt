/*
 * Provides vertex buffers for full-screen quads, compiles and links shader programs, and uploads
 * one-byte-per-texel image planes to textures. Each vertex is five floats; the three quads share
 * positions and differ only in the v range they sample: the whole texture, its top half or its
 * bottom half. loadProgram builds on loadShader and returns 0 on any failure after logging the GL
 * info log. setGLYUVTexture uploads a plane, applies the filtering set by setGLTexParam and points
 * a sampler uniform at the chosen unit. All GL calls need a current context, and the uniform step
 * needs the target program in use.
 */
package com.evlevio.smarthome.viewer.util.gl

import android.opengl.GLES20
import com.evlevio.smarthome.viewer.api.ZJLog
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

object GLUtil {
    private const val TAG = "GLUtil"

    // Each vertex: x, y, z, u, v
    val normalVerticesData = floatArrayOf(
        -1f, 1f, 0f, 0f, 0f,
        -1f, -1f, 0f, 0f, 1f,
        1f, -1f, 0f, 1f, 1f,
        1f, 1f, 0f, 1f, 0f
    )
    /**
     * v runs from 0 to 0.5, so the full-screen quad stretches the upper half of the texture over
     * the whole viewport.
     */
    val topVerticesData = floatArrayOf(
        -1f, 1f, 0f, 0f, 0f,
        -1f, -1f, 0f, 0f, 0.5f,
        1f, -1f, 0f, 1f, 0.5f,
        1f, 1f, 0f, 1f, 0f
    )
    /**
     * v runs from 0.5 to 1, so the quad shows only the lower half of the texture.
     */
    val bottomVerticesData = floatArrayOf(
        -1f, 1f, 0f, 0f, 0.5f,
        -1f, -1f, 0f, 0f, 1f,
        1f, -1f, 0f, 1f, 1f,
        1f, 1f, 0f, 1f, 0.5f
    )

    /**
     * 20 floats times 4 bytes gives 80 bytes; the buffer is direct and in native byte order
     * because GL reads its memory as-is.
     */
    val normalVertices: FloatBuffer = ByteBuffer
        .allocateDirect(normalVerticesData.size * 4).order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .apply {
            put(normalVerticesData)
            // put leaves the position at 20, so it is reset to let GL read from the first vertex.
            position(0)
        }
    /**
     * Sizing from normalVerticesData works only while all three arrays hold the same 20 floats.
     */
    val topVertices: FloatBuffer = ByteBuffer
        .allocateDirect(normalVerticesData.size * 4).order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .apply {
            put(topVerticesData)
            position(0)
        }
    val bottomVertices: FloatBuffer = ByteBuffer
        .allocateDirect(normalVerticesData.size * 4).order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .apply {
            put(bottomVerticesData)
            position(0)
        }

    /**
     * Returns a compiled shader handle, or 0 if creation or compilation fails; a failed shader is
     * deleted after its log is written.
     */
    private fun loadShader(type: Int, shaderSrc: String): Int {
        val compiled = IntArray(1)
        val shader: Int = GLES20.glCreateShader(type)
        if (shader == 0) {
            return 0
        }
        GLES20.glShaderSource(shader, shaderSrc)
        GLES20.glCompileShader(shader)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
        if (compiled[0] == 0) {
            ZJLog.writeLogToFile(TAG, "Could not compile shader $type:")
            ZJLog.writeLogToFile(TAG, GLES20.glGetShaderInfoLog(shader))
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    /**
     * Returns a linked program or 0; a fragment-shader failure deletes the already compiled vertex
     * shader first.
     */
    fun loadProgram(vertShaderSrc: String, fragShaderSrc: String): Int {
        val linked = IntArray(1)
        val vertexShader: Int = loadShader(GLES20.GL_VERTEX_SHADER, vertShaderSrc)
        if (vertexShader == 0) {
            return 0
        }
        val fragmentShader: Int = loadShader(GLES20.GL_FRAGMENT_SHADER, fragShaderSrc)
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader)
            return 0
        }
        val program: Int = GLES20.glCreateProgram()
        if (program == 0) {
            return 0
        }
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0)
        if (linked[0] == 0) {
            ZJLog.writeLogToFile(TAG, "Could not compile program $program:")
            ZJLog.writeLogToFile(TAG, GLES20.glGetProgramInfoLog(program))
            GLES20.glDeleteProgram(program)
            return 0
        }
        // Deleting after a successful link only marks the shaders; they stay attached and are
        // freed together with the program.
        GLES20.glDeleteShader(vertexShader)
        GLES20.glDeleteShader(fragmentShader)
        return program
    }

    /**
     * Applies to whichever texture is bound to the active unit; no mipmaps are built, so a
     * non-mipmap minification filter keeps the texture complete.
     */
    fun setGLTexParam() {
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR
        )
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE.toFloat()
        )
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE.toFloat()
        )
    }

    /**
     * Uploads a width by height plane with one byte per texel, so a 640x480 Y plane needs 307200
     * bytes, and a 420P U plane at that size is 320x240.
     */
    fun setGLYUVTexture(
        textureY: Int,
        uniformY: Int,
        index: Int,
        width: Int,
        height: Int,
        byteBuffer: ByteBuffer
    ) {
        // Indexes 0 to 2 select texture units 0 to 2; any other value binds to unit 0.
        val activeTexture: Int = when (index) {
            0 -> GLES20.GL_TEXTURE0
            1 -> GLES20.GL_TEXTURE1
            2 -> GLES20.GL_TEXTURE2
            else -> GLES20.GL_TEXTURE0
        }
        GLES20.glActiveTexture(activeTexture)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureY)
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D,
            0,
            GLES20.GL_LUMINANCE,
            width,
            height,
            0,
            GLES20.GL_LUMINANCE,
            GLES20.GL_UNSIGNED_BYTE,
            byteBuffer
        )
        setGLTexParam()
        // glUniform applies to the program currently in use, so the caller must select the target
        // program before this call.
        GLES20.glUniform1i(uniformY, index)
    }

}
