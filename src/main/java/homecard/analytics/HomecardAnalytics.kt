/*
 * Records analytics for home screen cards. Each method sets the inherited contextData and event
 * fields on this single shared object and then sends one event, so both assignments must run
 * before trackEvent.
 */
package homecard.analytics

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

/**
 * Homecards Analytics Helper
 */
object HomecardAnalytics : AnalyticsHelper() {

    fun trackHomecards(
        id: String?,
        homecardTitle: String
    ) {

        // A null id, or one without "braze" in any letter case, is tagged Contentful; for example,
        // "BRAZE-12" gives Braze.
        val homecardSource = if (id?.contains("braze", ignoreCase = true) ?: false) "Braze" else "Contentful"
        contextData = mapOf(
            "homecards" to id,
            "screen_name" to "home",
            "hc_source" to homecardSource
        )
        setEventData(
            eventCategory = "homecards",
            eventAction = id,
            eventValue = homecardTitle
        )

        // Send Tracking
        trackEvent(AnalyticsEvents.homeCard)
    }

    fun trackHomecardCarousel(
        id: String?,
        homecardTitle: String,
        type: String
    ) {

        // Unlike trackHomecards, this sets no screen or source keys, and the title serves as both
        // the event category and the event value.
        contextData = mapOf(
            "homecardCarouselName" to homecardTitle,
            "homecardCarouselType" to type,
        )
        setEventData(
            eventCategory = homecardTitle,
            eventAction = id,
            eventValue = homecardTitle
        )

        // Send Tracking
        trackEvent(AnalyticsEvents.homecardsCarousel)
    }
}
