/*
 * Records a pickup choice for analytics: the option and point name are set as context data first,
 * then the pickup tab event is tracked.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

object PickupAnalytics : AnalyticsHelper() {

    fun trackPickupSelection(
        pickupOption: String,
        pickUpPointName: String
    ) {
        contextData = mapOf(
            "excursionPickupOption" to pickupOption,
            "excursionPickupPoint" to pickUpPointName
        )
        trackEvent(AnalyticsEvents.excursionPickupTab)
    }

}
