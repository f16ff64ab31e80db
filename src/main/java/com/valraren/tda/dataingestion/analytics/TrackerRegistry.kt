/*
 * Holds the tracker that AnalyticsHelper forwards to; while it is null, those calls do nothing.
 */
package com.valraren.tda.dataingestion.analytics

object TrackerRegistry {
    internal var tracker: AnalyticsTracker? = null
}
