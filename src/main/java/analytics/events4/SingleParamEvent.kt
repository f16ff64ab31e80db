/*
 * Sets a one-entry map of the given key and value as context data, then tracks the named event
 * with it.
 */
package analytics.events4

import androidx.core.util.Pair
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class SingleParamEvent : AnalyticsHelper() {

    object EventKeys

    fun track(eventName: Pair<String, String?>, key: String, value: String) {
        contextData = mapOf(key to value)
        trackEvent(eventName)
    }
}
