/*
 * Shows the loading indicator through the receiver's route factory, then sets the analytics
 * context map and tracks the view-booking event.
 */
package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsViewModel2
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class BookingHeaderSelectedAction(
    private val receiver: ExcursionResultsViewModel2
) : () -> Unit {
    override fun invoke() {
        receiver.routeFactory.setLoadingVisible()
        val analytics = receiver.excursionAnalytics
        // The context map is assigned before trackEvent so that the event is sent with it.
        analytics.contextData = mapOf(
            "Excursion view booking\"" to "View Booking"
        )
        analytics.trackEvent(
            AnalyticsEvents.excursionsViewBooking
        )
    }
}
