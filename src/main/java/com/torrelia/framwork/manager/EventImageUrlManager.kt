package com.torrelia.framwork.manager

import android.content.Context
import com.torrelia.care.viewer.message.MessageInitializer
import java.io.File

/**
 * Where an event's picture is kept on this phone: named as the message records name it (device id and
 * event time), in the app's event picture folder.
 */
class EventImageUrlManager private constructor(private val context: Context) {

    fun getImageName(deviceId: String?, time: String?): String =
        MessageInitializer.getInstance(context).getImageName(deviceId, time)

    /** The picture's file path; empty when the event has no device or time. */
    fun getEventImageUrl(deviceId: String?, time: String?): String {
        val name = getImageName(deviceId, time)
        if (name.isEmpty()) return ""
        return File(File(context.filesDir, "event_images"), name).absolutePath
    }

    companion object {
        @Volatile
        private var instance: EventImageUrlManager? = null

        @JvmStatic
        fun getInstance(context: Context): EventImageUrlManager =
            instance ?: synchronized(this) {
                instance ?: EventImageUrlManager(context.applicationContext).also { instance = it }
            }
    }
}
