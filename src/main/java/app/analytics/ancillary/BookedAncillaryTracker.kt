/*
 * Tracks the label found for the ancillary code as an action, or booked_ancillary:unknown when the
 * label map has no entry for that code.
 */
package app.analytics.ancillary

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class BookedAncillaryTracker : AnalyticsHelper() {
    fun trackBookedAncillary(ancillaryCode: String?) {
        val labels = AnalyticsEvents.ancillaryTypeLabels
        val screenNameTag = if (labels.containsKey(ancillaryCode)) {
            labels[ancillaryCode] ?: ""
        } else {
            "booked_ancillary:unknown"
        }
        trackAction(screenNameTag)
    }
}
