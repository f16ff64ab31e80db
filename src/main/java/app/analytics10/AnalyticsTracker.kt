/*
 * Reports a named event as a screen view, with parameters built from the context and the given
 * map.
 */
package app.analytics10

import android.content.Context
import com.valraren.tda.dataingestion.analytics.EventParams
import com.valraren.tda.dataingestion.analytics.TrackerRegistry

class AnalyticsTracker(private val context: Context) {
    fun track(
        eventName: String,
        params: Map<String, String>,
    ) {
        val eventParams = EventParams.Builder(context, params).build()
        // Nothing is sent when the registry holds no tracker, and the event name fills two of the
        // arguments.
        TrackerRegistry.tracker?.trackScreenView(
            eventName,
            eventParams,
            eventName,
        )
    }
}
