/*
 * Sends analytics events for explore interactions. Each method replaces the inherited contextData
 * map as a whole with the keys for that interaction, so no key from an earlier call carries over,
 * then calls trackEvent with the matching MoreAnalyticsEvents constant.
 */
package app.analytics.explore

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class ExploreAnalytics : AnalyticsHelper() {
    fun trackExplore(
        exploreCTAText: String,
        exploreDetailsText: String
    ) {
        contextData = mapOf(
            "tdxExplore" to exploreCTAText,
            "tdxExploreDetails" to exploreDetailsText
        )
        this.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.tdxIntroDestination)
    }

    fun trackCarousel(
        carouselClickedText: String
    ) {
        contextData = mapOf(
            "tdx_carousel" to "tdx_carousel",
            "tdxCarouselName" to carouselClickedText
        )
        this.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.tdxDestinationCarousel)
    }

    fun trackExploreDetailsGuide(
        tdxExploreDetailsGuide: String,
        tdxDetailsCTA: String
    ) {
        contextData = mapOf(
            "tdxExploreDetailsGuide" to tdxExploreDetailsGuide,
            "tdxDetailsCta" to tdxDetailsCTA
        )
        this.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.tdxExploreDetails)
    }

    fun trackViewAll() {
        contextData = mapOf(
            "view_all" to "view_all",
        )
        this.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.tdxDestinationViewAll)
    }

    class ExploreMarker
}
