package logging

import android.util.Log

/**
 * The app's logger. Debug output is written only while debug logging is enabled; with tracing
 * enabled each line also names the thread that logged it.
 */
object AppLogger {
    private var debugEnabled = true
    private var traceEnabled = false

    val logger: AppLogger
        get() = this

    @JvmField
    val instance: AppLogger = this

    @JvmStatic
    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    @JvmStatic
    fun setTraceEnabled(enabled: Boolean) {
        traceEnabled = enabled
    }

    @JvmStatic
    fun log(tag: String?, msg: String?) {
        debug(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String?, msg: String?) {
        if (debugEnabled) Log.d(tag, line(msg))
    }

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) {
        debug(tag, msg)
    }

    @JvmStatic
    fun info(tag: String?, msg: String?) {
        Log.i(tag, line(msg))
    }

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) {
        info(tag, msg)
    }

    @JvmStatic
    fun logEvent(tag: String?, msg: String?) {
        info(tag, msg)
    }

    private fun line(msg: String?): String {
        val text = msg ?: "null"
        return if (traceEnabled) "[${Thread.currentThread().name}] $text" else text
    }
}
