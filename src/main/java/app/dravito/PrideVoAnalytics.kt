/*
 * Tracks an expand event after setting the expanded info as context data under prideVoInfo, so
 * that the data is in place before the event is tracked.
 */
package app.dravito

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class PrideVoAnalytics : AnalyticsHelper() {
    fun trackPrideVo(expandedInfo: String) {
        contextData = mapOf("prideVoInfo" to expandedInfo)
        trackEvent(AnalyticsEvents.prideVoExpand)
    }
}
