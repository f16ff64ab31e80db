/*
 * Sends screen views and excursion picker choices to analytics through the inherited helper,
 * acting as both the event tracker and the screen tracker. Picker callbacks share one pattern:
 * replace contextData with a single key-value pair, then fire the matching event, so each event
 * carries only its own option.
 */
package pelsavan

import app.analytics9.CdsEventTracker
import app.hotelcheckin.identifier.Identifier
import app.remoteconfig2.FeatureSwitches
import braze.BrazeSdkWrapper
import com.valraren.core.market.MarketConfig
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import tracking.AnalyticsEventTracker
import tracking.ScreenTracker

class PelsaVan(
    internal val cdsEventDataTracker: CdsEventTracker,
    internal val preferencesStore: FeatureSwitches,
    internal val marketProvider: MarketConfig,
    internal val settingsStore: BrazeSdkWrapper
) : AnalyticsHelper(), AnalyticsEventTracker, ScreenTracker {

    /**
     * Forwards the same name unchanged to the helper's trackScreen2.
     */
    override fun trackScreen(screenName: String) {
        trackScreen2(screenName)
    }

    override fun trackScreenView(screenName: String, screenCategory: String, siteSection: String) {
        // Adds the category and section to the tracked property map, with the screen name stored
        // as the subcategory. The properties are read again for trackAction, so the added keys
        // reach it only if that call returns the same map. If no properties come back, nothing is
        // added and trackAction receives null.
        val trackedProperties =
            getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
        trackedProperties?.properties?.let {
            it.put("screenCategory", screenCategory)
            it.put("siteSection", siteSection)
            it.put("screenSubCategory", screenName)
        }
        trackAction(screenName, getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties)
    }

    override fun trackDate(date: String) {
        // The date string is passed on as given and is not parsed.
        contextData = mapOf(
            "meltemexSelectedDate" to date
        )
        trackEvent(AnalyticsEvents.instance.meltemexDatePicker)
    }

    override fun onExcursionState(event: Identifier) {
        // A modality choice is ignored, so no event is sent for it.
        when (event) {
            is Identifier.ExcursionModalityIdentifier -> Unit
            is Identifier.ExcursionTourGuideLanguageIdentifier -> {
                contextData =
                    mapOf(
                        "meltemexLanguageOption" to event.languageCode
                    )
                trackEvent(AnalyticsEvents.instance.meltemexLanguageSelected)
            }
            is Identifier.MeltemexGroupSelectionIdentifier -> {
                contextData =
                    mapOf(
                        "meltemexProductOption" to event.groupCode
                    )
                trackEvent(AnalyticsEvents.instance.meltemexProductSelected)
            }
            is Identifier.MeltemexTimeSlotIdentifier -> {
                contextData =
                    mapOf(
                        "meltemexTimeOption" to event.slotCode
                    )
                trackEvent(AnalyticsEvents.instance.meltemexTimeSelected)
            }
        }
    }

    companion object { }
}
