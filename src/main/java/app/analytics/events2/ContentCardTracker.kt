/*
 * Reports a content-card impression as one analytics event, whose context data names the shown
 * card and its Braze A/B test.
 */
package app.analytics.events2

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

/**
 * Tracks Braze / Content Card engagement events.
 */
class ContentCardTracker : AnalyticsHelper() {

    fun trackContentCardShown(contentCard: String?, brazeAbTest: String?) {
        // A null card is recorded as "No Card Shown", so the card key always has a value.
        val data = mutableMapOf(contentCardShown to (contentCard ?: NO_CARD_SHOWN))
        contextData = data
        // A missing test is sent as the text "Null" rather than left out.
        data[BRAZE_AB_TEST] = brazeAbTest ?: NULL
        trackEvent(AnalyticsEvents.MoreAnalyticsEvents.brazeContentCard)
    }

    companion object {
        private const val contentCardShown = "contentCardShown"
        private const val BRAZE_AB_TEST = "brazeAbTest"
        private const val NO_CARD_SHOWN = "No Card Shown"
        private const val NULL = "Null"
    }
}
