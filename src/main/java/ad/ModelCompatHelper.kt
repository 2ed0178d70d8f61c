package ad

import android.app.Application

/**
 * Work-arounds for the phone models the start-up code names (AL00, CL00, AL30). On those the
 * system's finalizer watchdog ends the app when a finalizer runs long, so it is stopped.
 */
object ModelCompatHelper {
    @JvmStatic
    fun apply(application: Application) {
        try {
            val watchdog = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
            val instance = watchdog.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
            watchdog.superclass?.getDeclaredMethod("stop")?.apply { isAccessible = true }?.invoke(instance)
        } catch (e: ReflectiveOperationException) {
            // Not this kind of runtime: nothing to stop.
        }
    }
}
