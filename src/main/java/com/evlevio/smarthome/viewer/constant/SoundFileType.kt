/*
 * Names five sound-source kinds as Ints 0 to 4 and checks an Int against them: getSoundFileType
 * returns a known value unchanged and -1 otherwise, so -1 marks an input outside the set.
 */
package com.evlevio.smarthome.viewer.constant

import androidx.annotation.IntDef

/**
 * @Description: 声音文件类型-类型文件
 */
object SoundFileType {
    // 设备自带声音
    const val DEVICE_SOUND_FILE: Int = 0

    // 自定义声音
    const val CUSTOM_SOUND_FILE: Int = 1

    // 本地声音
    const val LOCAL_SOUND_FILE: Int = 2

    // 文字转语音
    const val TEXT_TO_SOUND_FILE: Int = 3

    // 缺省声音文件
    const val DEFAULT_SOUND_FILE: Int = 4

    /**
     * 指定声音类型
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        DEVICE_SOUND_FILE,
        CUSTOM_SOUND_FILE,
        LOCAL_SOUND_FILE,
        TEXT_TO_SOUND_FILE,
        DEFAULT_SOUND_FILE
    )
    annotation class SOUND_FILE_TYPE

    @SOUND_FILE_TYPE
    @JvmStatic
    fun getSoundFileType(@SOUND_FILE_TYPE type: Int): Int {
        // Example: TEXT_TO_SOUND_FILE (3) returns 3, while 5 or -2 returns -1.
        when (type) {
            DEVICE_SOUND_FILE -> return DEVICE_SOUND_FILE
            CUSTOM_SOUND_FILE -> return CUSTOM_SOUND_FILE
            LOCAL_SOUND_FILE -> return LOCAL_SOUND_FILE
            TEXT_TO_SOUND_FILE -> return TEXT_TO_SOUND_FILE
            DEFAULT_SOUND_FILE -> return DEFAULT_SOUND_FILE
            else -> return -1
        }
    }
}
