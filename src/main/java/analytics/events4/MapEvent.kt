/*
 * Copies the given map into a fresh HashMap as the context data, then tracks the named event with
 * it.
 */
package analytics.events4

import androidx.core.util.Pair
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class MapEvent : AnalyticsHelper() {

    fun track(eventName: Pair<String, String?>, map: Map<String, String>) {
        contextData = HashMap<String, String>().apply { putAll(map) }
        trackEvent(eventName)
    }
}
