/*
 * Sends an analytics event for the content template screen, with context data pairing the caller's
 * key and type.
 */
package app.analytics.screen

import androidx.core.util.Pair
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class ContentTemplateAnalytics : AnalyticsHelper() {

    fun trackScreenEvent(
        key: String,
        type: String,
        eventName: Pair<String, String?>,
    ) {
        // Each call replaces contextData with this two-entry map before the event is sent.
        contextData = mapOf(
            key to type,
            "screen_name" to ScreenName.ContentTemplate.value,
        )

        sendEvent(
            eventName = eventName,
        )
    }

    companion object
}
