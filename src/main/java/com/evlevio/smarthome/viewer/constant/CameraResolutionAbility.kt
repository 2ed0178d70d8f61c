/*
 * Resolution capabilities, each a single bit, so several can share one mask.
 * RESOLUTION_ABILITY_240P takes bit 0x1000 although it is declared first, and declaration order
 * does not follow bit order.
 */
package com.evlevio.smarthome.viewer.constant

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * --------------------------------------------------
 */
enum class CameraResolutionAbility constructor(var type: Int) {
    // 分辨率能力

    RESOLUTION_ABILITY_240P(0x1000), //能力值

    RESOLUTION_ABILITY_360P(0x00000001),

    RESOLUTION_ABILITY_480P(0x00000002),
    RESOLUTION_ABILITY_720P(0x00000004),

    RESOLUTION_ABILITY_960P(0x00000008),

    RESOLUTION_ABILITY_1080P(0x00000010),

    RESOLUTION_ABILITY_1200P(0x00000020),

    RESOLUTION_ABILITY_300W(0x00000040),    //300万

    RESOLUTION_ABILITY_400W(0x00000080),    //400万

    RESOLUTION_ABILITY_500W(0x00000100),    //500万

    RESOLUTION_ABILITY_4K(0x00000200),      //4K

    RESOLUTION_ABILITY_8K(0x00000400),      //8K

    RESOLUTION_ABILITY_1440P(0x00000800);      //1440P

    /**
     * Only exact single-bit values match here: 0x10 gives RESOLUTION_ABILITY_1080P. A mask such as
     * 0x06 (480P and 720P together), or 0, matches no branch and falls back to
     * RESOLUTION_ABILITY_480P, so a mask has to be split into its bits before lookup.
     */
    fun valueOfInt(value: Int): CameraResolutionAbility {
        return when (value) {
            0x00000001 -> RESOLUTION_ABILITY_360P

            0x00000002 -> RESOLUTION_ABILITY_480P

            0x00000004 -> RESOLUTION_ABILITY_720P

            0x00000008 -> RESOLUTION_ABILITY_960P

            0x00000010 -> RESOLUTION_ABILITY_1080P

            0x00000020 -> RESOLUTION_ABILITY_1200P

            0x00000040 -> RESOLUTION_ABILITY_300W

            0x00000080 -> RESOLUTION_ABILITY_400W

            0x00000100 -> RESOLUTION_ABILITY_500W

            0x00000200 -> RESOLUTION_ABILITY_4K

            0x00000400 -> RESOLUTION_ABILITY_8K

            0x00000800 -> RESOLUTION_ABILITY_1440P

            0x00001000 -> RESOLUTION_ABILITY_240P

            else -> RESOLUTION_ABILITY_480P
        }
    }
}
