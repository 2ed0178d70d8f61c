package com.torrelia.framwork.manager

import android.content.Context
import android.text.TextUtils
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity

/**
 * Names of alarm sounds. A sound is kept on the device by its file name; it is shown by that name
 * without ".wav" or ".mp3". Given a device id, getSoundName answers the alarm sound the device
 * plays now. (Also imported as SoundNameManager and SystemNoticeLanguageManager.)
 */
class SoundManager private constructor() {

    /** The alarm sound of [key] when it is one of the user's devices, else the display name of the sound [key]. */
    fun getSoundName(key: String?): String {
        if (TextUtils.isEmpty(key)) return ""
        if (DeviceManager.getInstance().containsDevice(key)) {
            return DeviceDetectEntity.getInstance(key).soundName ?: ""
        }
        return getDisplayName(key)
    }

    fun getDisplayName(fileName: String?): String {
        if (fileName == null) return ""
        return if (fileName.endsWith(".wav") || fileName.endsWith(".mp3")) {
            fileName.substring(0, fileName.lastIndexOf('.'))
        } else {
            fileName
        }
    }

    fun findSoundAndLocalName(soundName: String): String = getDisplayName(soundName)

    companion object {
        private val INSTANCE = SoundManager()

        @JvmStatic
        fun getInstance(): SoundManager = INSTANCE

        @JvmStatic
        fun getInstance(context: Context?, deviceId: String?): SoundManager = INSTANCE
    }
}
