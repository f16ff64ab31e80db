package app.analytics3

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class ContactUsAnalytics : AnalyticsHelper() {
    fun trackContactUsClick(cta: String) {
        // The context data is never cleared here, so it stays until something reassigns it.
        contextData = mapOf("contactUsCta" to cta)
        trackEvent(AnalyticsEvents.MoreAnalyticsEvents.contactUs)
    }

    class ContactUsPayload
}
