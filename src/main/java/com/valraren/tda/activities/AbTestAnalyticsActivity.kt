/*
 * Records a booking's A/B test version and booking reference as context data, then sends an
 * analytics event.
 */
package com.valraren.tda.activities

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

/**
 * Tracks the A/B test source of a booking.
 */
internal class AbTestAnalyticsActivity : AnalyticsHelper() {

    fun trackAbTestBooking(abVersion: String, bookingReference: String) {
        // The map replaces any earlier contextData and is set before trackEvent is called.
        contextData = mapOf(
            "aBtestSource" to abVersion,
            "bookingReference" to bookingReference,
        )

        trackEvent(AnalyticsEvents.appLaunch)
    }
}
