/*
 * Compiles two shader programs that share one vertex shader, one for three-plane YUV420P frames
 * with separate Y, U and V samplers and one for two-plane YUV420SP frames with a Y sampler and an
 * interleaved UV sampler. It then looks up their attribute and uniform locations and reserves one
 * texture name per plane. Everything runs in the constructor, so it must be built on a thread with
 * a current GL context. Renderers later read the handles from the public fields.
 */
package com.evlevio.smarthome.viewer.util.gl

import android.opengl.GLES20

class GLSplitParam(private val vertexShader: String, private val fragmentShader420P: String, private val fragmentShader420SP: String) {

    /**
     * Each texture holder is a one-element array because glGenTextures writes the generated names
     * into an IntArray at the given offset.
     */
    val YUV420P_yTextures = IntArray(1)
    val YUV420P_uTextures = IntArray(1)
    val YUV420P_vTextures = IntArray(1)
    /**
     * Is 0 if GLUtil.loadProgram failed to compile or link; the lookups in init still run against
     * it.
     */
    val YUV420P_program: Int
    val YUV420P_yLocation: Int
    val YUV420P_uLocation: Int
    val YUV420P_vLocation: Int
    val YUV420P_positionLoc: Int
    val YUV420P_texCoordLoc: Int
    val YUV420P_scale: Int
    var YUV420SP_yTextures = IntArray(1)
    var YUV420SP_uvTextures = IntArray(1)
    val YUV420SP_program: Int
    val YUV420SP_yLocation: Int
    val YUV420SP_uvLocation: Int
    val YUV420SP_positionLoc: Int
    val YUV420SP_texCoordLoc: Int
    val YUV420SP_scale: Int


    /**
     * Each program is created before its locations are queried, because uniform and attribute
     * lookups need the linked program handle.
     */
    init {
        YUV420P_program = GLUtil.loadProgram(vertexShader, fragmentShader420P)
        GLES20.glEnable(GLES20.GL_TEXTURE_2D)
        YUV420P_yLocation = GLES20.glGetUniformLocation(YUV420P_program, "SamplerY")
        GLES20.glGenTextures(1, YUV420P_yTextures, 0)
        GLES20.glEnable(GLES20.GL_TEXTURE_2D)
        YUV420P_uLocation = GLES20.glGetUniformLocation(YUV420P_program, "SamplerU")
        GLES20.glGenTextures(1, YUV420P_uTextures, 0)
        GLES20.glEnable(GLES20.GL_TEXTURE_2D)
        YUV420P_vLocation = GLES20.glGetUniformLocation(YUV420P_program, "SamplerV")
        GLES20.glGenTextures(1, YUV420P_vTextures, 0)
        YUV420P_positionLoc = GLES20.glGetAttribLocation(YUV420P_program, "vPosition")
        YUV420P_texCoordLoc = GLES20.glGetAttribLocation(YUV420P_program, "a_texCoord")
        YUV420P_scale = GLES20.glGetUniformLocation(YUV420P_program, "scale")
        // The same vertex shader source is compiled a second time here, so both programs expose
        // the vPosition, a_texCoord and scale names.
        YUV420SP_program = GLUtil.loadProgram(vertexShader, fragmentShader420SP)
        GLES20.glEnable(GLES20.GL_TEXTURE_2D)
        YUV420SP_yLocation = GLES20.glGetUniformLocation(YUV420SP_program, "textureY")
        GLES20.glGenTextures(1, YUV420SP_yTextures, 0)
        GLES20.glEnable(GLES20.GL_TEXTURE_2D)
        YUV420SP_uvLocation = GLES20.glGetUniformLocation(YUV420SP_program, "textureUV")
        GLES20.glGenTextures(1, YUV420SP_uvTextures, 0)
        YUV420SP_positionLoc = GLES20.glGetAttribLocation(YUV420SP_program, "vPosition")
        YUV420SP_texCoordLoc = GLES20.glGetAttribLocation(YUV420SP_program, "a_texCoord")
        YUV420SP_scale = GLES20.glGetUniformLocation(YUV420SP_program, "scale")
    }

}
