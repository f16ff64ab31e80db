/*
 * Sends a screen-view event for the digital service flow, carrying the given service control
 * string as context data through the inherited trackScreenView.
 */
package app.analytics.events4

import androidx.annotation.VisibleForTesting
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

/**
 * Digital Service Controls Analytics
 */
class DigitalServiceControlAnalytics : AnalyticsHelper() {
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun trackDigitalServiceControl(serviceControl: String) {
        // Assigns a new single-entry map, so no context from an earlier call is sent with this
        // event.
        contextData = mapOf(
            "digitalServiceControl" to serviceControl
        )
        trackScreenView(AnalyticsEvents.MoreAnalyticsEvents.digitalServiceFlow.first, contextData)
    }

    companion object
}
