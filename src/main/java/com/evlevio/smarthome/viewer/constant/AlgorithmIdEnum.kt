/*
 * Detection algorithm ids in which codes 5 to 9 are unassigned, so BIRD sits at 10.
 */
package com.evlevio.smarthome.viewer.constant

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * --------------------------------------------------
 */
enum class AlgorithmIdEnum constructor(private var value: Int) {
    //未知
    UNKNOWN(0),

    //移动侦测
    MOTION(1),

    //人体侦测
    HUMAN(2),

    //人脸侦测
    FACE(3),

    //人脸识别
    RECOGNITION(4),

    //鸟
    BIRD(10);

    /**
     * Unmatched codes, including 0 and 5, return UNKNOWN, whose own value is 0. So
     * valueOfInt(c.intValue()) gives back c for every constant.
     */
    fun valueOfInt(value: Int): AlgorithmIdEnum {
        return when (value) {
            1 -> MOTION
            2 -> HUMAN
            3 -> FACE
            4 -> RECOGNITION
            10 -> BIRD
            else -> UNKNOWN
        }
    }

    fun intValue() = this.value

}
