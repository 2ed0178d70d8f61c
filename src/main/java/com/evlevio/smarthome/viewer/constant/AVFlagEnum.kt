/*
 * Media flags in which VIDEO_AUDIO (3) is the sum of VIDEO (1) and AUDIO (2).
 */
package com.evlevio.smarthome.viewer.constant

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * --------------------------------------------------
 */
enum class AVFlagEnum constructor(var type: Int) {
    VIDEO(1),

    AUDIO(2),

    VIDEO_AUDIO(3);

    /**
     * Unmatched codes such as 0 or 4 fall back to VIDEO_AUDIO rather than failing.
     */
    fun valueOfInt(value: Int): AVFlagEnum {
        return when (value) {
            1 -> VIDEO
            2 -> AUDIO
            3 -> VIDEO_AUDIO
            else -> VIDEO_AUDIO
        }
    }

}
