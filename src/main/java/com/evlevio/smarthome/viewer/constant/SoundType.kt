/*
 * Maps the three sound types to codes 1 to 3 and back, with unknown codes mapping to
 * CUSTOMIZE_PROMPT_TONE.
 */
package com.evlevio.smarthome.viewer.constant

import androidx.annotation.Keep

@Keep
enum class SoundType(private var value: Int) {
    CUSTOMIZE_PROMPT_TONE(1),
    LOCAL_TONE(2),
    WORD_TO_LANGUAGE(3);

    fun intValue(): Int {
        return value
    }

    companion object {
        fun valueOfInt(value: Int): SoundType {
            when (value) {
                1 -> return CUSTOMIZE_PROMPT_TONE
                2 -> return LOCAL_TONE
                3 -> return WORD_TO_LANGUAGE
                else -> return CUSTOMIZE_PROMPT_TONE
            }
        }
    }
}
