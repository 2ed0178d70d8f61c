package com.evlevio.smarthome.viewer.api

import android.util.Log

/**
 * The SDK's log. Debug and info lines are written only in debug mode; writeLogToFile lines go to
 * the log and, with file logging on, to the SDK's log file in its cache folder.
 */
object ZJLog {
    @Volatile
    @JvmStatic
    var debugMode = true

    @Volatile
    @JvmStatic
    var logFile: java.io.File? = null

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        if (debugMode) Log.d(tag, msg ?: "null")
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        if (debugMode) Log.i(tag, msg ?: "null")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "null")
    }

    @JvmStatic
    fun writeLogToFile(tag: String?, msg: String?) {
        Log.i(tag, msg ?: "null")
        val file = logFile ?: return
        try {
            synchronized(this) { file.appendText("${System.currentTimeMillis()} $tag: $msg\n") }
        } catch (e: java.io.IOException) {
            Log.e("ZJLog", "log file not writable: ${e.message}")
        }
    }
}
