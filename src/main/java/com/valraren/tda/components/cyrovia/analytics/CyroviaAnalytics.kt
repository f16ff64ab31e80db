/*
 * Reports a screen view through the inherited trackScreenView, passing screenName twice along with
 * parameters built from the provider's context and trackingData.
 */
package com.valraren.tda.components.cyrovia.analytics

import appcontext.ContextProvider
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.tda.dataingestion.analytics.EventParams

class CyroviaAnalytics : AnalyticsHelper() {

    /**
     * Looked up on the first trackEvent call, not at construction.
     */
    private val tracker: Lazy<ContextProvider> = lazy { ContextHolder.getContextProvider() }

    fun trackEvent(
        screenName: String,
        trackingData: Map<String, String>,
    ) {
        trackScreenView(
            screenName,
            EventParams.Builder(tracker.value.getContext(), trackingData).build(),
            screenName
        )
    }
}
