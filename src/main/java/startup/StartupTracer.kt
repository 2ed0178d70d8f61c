package startup

import android.os.Process
import android.os.SystemClock
import logging.AppLogger

/** Logs how long after the process started a screen reached a point of its start. */
object StartupTracer {
    @JvmStatic
    fun mark() {
        val sinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
        AppLogger.log("StartupTracer", "mark at $sinceStart ms")
    }
}
