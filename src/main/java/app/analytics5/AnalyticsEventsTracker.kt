/*
 * Subclasses AnalyticsHelper without adding members, apart from an empty companion object.
 */
package app.analytics5

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class AnalyticsEventsTracker : AnalyticsHelper() {

    companion object
}
