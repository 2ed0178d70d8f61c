package com.torrelia.care.viewer.message

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's record of messages: up to which time a device's events of a kind have been read, and
 * the file name an event's picture is kept under (device id and event time).
 */
class MessageInitializer private constructor(context: Context) {
    private val readPrefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("message_read", Context.MODE_PRIVATE)

    fun getImageName(deviceId: String?, time: String?): String =
        if (deviceId.isNullOrEmpty() || time.isNullOrEmpty()) "" else deviceId + "_" + time.filter { it.isDigit() } + ".jpg"

    fun markRead(deviceId: String?, type: Int, time: String?) {
        readPrefs.edit().putString(deviceId + "_" + type, time).apply()
    }

    companion object {
        @Volatile
        private var instance: MessageInitializer? = null

        @JvmStatic
        fun init(context: Context) {
            getInstance(context)
        }

        @JvmStatic
        fun getInstance(context: Context): MessageInitializer =
            instance ?: synchronized(this) { instance ?: MessageInitializer(context).also { instance = it } }
    }
}
