package com.torrelia.framwork.utiles

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** The last snapshot kept for each device ("<deviceId>.jpg" in Care/app_files/image). */
class DeviceIdHelper private constructor(private val context: Context) {
    companion object {
        @JvmStatic
        fun getInstance(context: Context): DeviceIdHelper = DeviceIdHelper(context.applicationContext)
    }

    /** The snapshot, or null when the device has none yet. */
    fun getDeviceImage(deviceId: String?): Bitmap? {
        val file = File(StorageUtils.getDirectory("Care/app_files/image"), "$deviceId.jpg")
        return if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
    }
}
