/*
 * Keeps a single lazily created AnalyticsManager behind double-checked locking, so every
 * getInstance caller shares one EventTracker.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import tracking.EventTracker

class AnalyticsManager private constructor(context: Context) : EventTracker {

    companion object {
        @Volatile
        private var INSTANCE: AnalyticsManager? = null

        @JvmStatic
        fun getInstance(context: Context): AnalyticsManager {
            // The outer check skips locking once the instance exists. The inner check stops two
            // racing threads from both constructing one. Later calls ignore their context
            // argument.
            if (INSTANCE == null) {
                synchronized(AnalyticsManager::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = AnalyticsManager(context)
                    }
                }
            }
            return INSTANCE!!
        }
    }

    override fun logSimpleEvent(context: Context, eventId: String, eventName: String) {
        val bundle = Bundle()
    }

    override fun logEvent(context: Context, eventId: String, sourceID: String, eventName: String) {
        val bundle = Bundle()
    }

}
