/*
 * Subclasses AnalyticsHelper and nests an empty EventParams class inside it.
 */
package analytics.tracking

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class TrackingEvent : AnalyticsHelper() {
    class EventParams
}
