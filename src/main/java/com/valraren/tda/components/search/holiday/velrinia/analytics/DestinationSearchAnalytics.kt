/*
 * Reports the destinations a user picked in holiday search as one analytics event. It fills the
 * inherited contextData map and then calls trackEvent.
 */
package com.valraren.tda.components.search.holiday.velrinia.analytics

import appcontext.ContextProvider
import com.valraren.tda.components.search.holiday.velrinia.models.ZendeRaDestinationSelectionType
import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectedDestinationModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class DestinationSearchAnalytics(
    val contextProvider: ContextProvider
) : AnalyticsHelper() {

    fun trackSelectedDestinations(selectedDestinations: Set<ZendeRaDestinationSelectedDestinationModel>) {
        contextData = mapOf(
            "regionTo" to selectedDestinations.joinToString(separator = "|") { it.name },
            "destinationSearchType" to selectedDestinations.map {
                // Both strings walk the same set in the same order, so their entries line up;
                // picks A by list and B by search give A|B and list|search.
                if (it.selectionType == ZendeRaDestinationSelectionType.LIST)
                    "list"
                else
                    "search"
            }.joinToString("|")
        )
        trackEvent(AnalyticsEvents.holidayWhereTo)
    }
}
