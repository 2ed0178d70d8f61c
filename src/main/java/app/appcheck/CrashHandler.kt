package app.appcheck

import android.util.Log

/** Records exceptions the app caught but could not handle (its log), without stopping the app. */
class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("CrashHandler", "exception on thread ${thread.name}", throwable)
    }

    companion object {
        private val INSTANCE = CrashHandler()

        @JvmStatic
        fun getInstance(): CrashHandler = INSTANCE
    }
}
