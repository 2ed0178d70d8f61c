package tracking

import android.content.Context

/** Records analytics events; app.analytics2.AnalyticsManager implements it. */
interface EventTracker {
    fun logSimpleEvent(context: Context, eventId: String, eventName: String)

    fun logEvent(context: Context, eventId: String, sourceID: String, eventName: String)
}
