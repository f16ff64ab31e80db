package app.transfer.tracking

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

/**
 * Analytics for live tracking.
 */
class LiveTrackingAnalytics : AnalyticsHelper() {

    /**
     * Empty nested class; it adds nothing to the inherited analytics helper.
     */
    class TrackingEvent
}
