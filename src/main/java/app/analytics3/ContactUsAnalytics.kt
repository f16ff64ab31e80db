package app.analytics3

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class ContactUsAnalytics : AnalyticsHelper() {
    fun trackContactUsClick(cta: String) {
        // The payload is never cleared here, so it stays until something reassigns it.
        payload = mapOf("contactUsCta" to cta)
        trackScreen(AnalyticsEvents.MoreAnalyticsEvents.contactUsEvent)
    }

    class ContactUsPayload
}
