/*
 * Holds one process-wide Tracker that is created lazily by getInstance. getInstance reads the
 * volatile instance without locking and synchronizes only while it is still null.
 */
package app.analytics

import android.content.Context

/**
 * The type Tracker.
 */
class Tracker(context: Context) {
    fun trackEvent(context: Context, eventId: String, eventKey: String, eventName: String) {}

    companion object {
        /**
         * The Instance.
         */
        @Volatile
        var instance: Tracker? = null

        /**
         * Gets instance.
         *
         * @param context the context
         * @return the instance
         */
        @JvmStatic
        fun getInstance(context: Context): Tracker {
            val current = instance
            if (current == null) {
                synchronized(Tracker::class.java) {
                    // Checks again inside the lock, so two threads that both saw null still create
                    // only one Tracker.
                    return instance ?: Tracker(context).also { instance = it }
                }
            }
            return current
        }
    }
}
