package com.valraren.tda.dataingestion.analytics

import androidx.annotation.VisibleForTesting
import androidx.core.util.Pair
import com.adjust.sdk.Adjust

/**
 * Helper class for tracking
 */
open class AnalyticsHelper {

    class EventVarsMap(eventCategory: String, eventAction: String?, eventValue: Any?) :
        HashMap<String, Any?>() {
        init {
            put("eVar149", eventCategory)
            put("eVar150", eventAction)
            put("eVar151", eventValue)
        }
    }

    var contextData: Map<String, Any?>? = null

    /**
     * The same map as contextData, under the name screen code uses: whatever is set here is sent
     * with the next trackEvent.
     */
    var extraParams: Map<String, Any?>?
        get() = contextData
        set(value) {
            contextData = value
        }

    /**
     * The same map again, under the name view models use before sendEvent or trackEvent.
     */
    var extraData: Map<String, Any?>?
        get() = contextData
        set(value) {
            contextData = value
        }
    private var eventVars: EventVarsMap? = null
    /**
     * Parametrized tracking
     */
    fun trackEvent(
        eventName: Pair<String, String?>,
        eventParams: EventParams? = null,
        contextData: Map<String, Any?>? = null
    ) {

        // A passed map replaces the stored one. Null reuses the previous call's map, so its
        // entries carry over to later events.
        val data = HashMap<String, Any?>(contextData ?: this.contextData ?: emptyMap())
        this.contextData = data

        // When an attribution exists, adjustCampaignName is written into the stored copy, so it
        // carries over to later events like the other entries.
        val campaignDetails = Adjust.getAttribution()
        when {
            campaignDetails != null ->
                data["adjustCampaignName"] = campaignDetails.network
        }

        TrackerRegistry.tracker?.also { tracker ->
            tracker.trackEvent(
                eventName = eventName.first,
                eventParams = data,
                params = eventParams
            )
            // eventVars keep the last setEventData values. Every later action sends them until
            // setEventData is called again.
            tracker.trackAction(eventName.second, eventVars ?: HashMap())
        }
    }

    /**
     * Sends the event with the context data set beforehand, like trackEvent without parameters.
     */
    fun sendEvent(eventName: Pair<String, out String?>) {
        trackEvent(Pair(eventName.first, eventName.second))
    }

    /**
     * Returns tracked properties
     */
    fun getTrackedProperties(trackedProperties: TrackedPropertiesType): TrackedProperties? =
        TrackerRegistry.tracker?.getTrackedProperties(trackedProperties)

    /**
     * Screen tracking
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    internal open fun trackScreen(screenName: String) {
        TrackerRegistry.tracker?.trackScreen(screenName)
    }

    /**
     * The base screen tracking under the name callers use; it stays the base behaviour even where
     * a subclass overrides trackScreen.
     */
    fun trackScreen2(screenName: String) {
        TrackerRegistry.tracker?.trackScreen(screenName)
    }

    /**
     * Makes screenName the current screen for the events that follow, without tracking a view.
     */
    fun setCurrentScreen(screenName: String) {
        TrackerRegistry.tracker?.setCurrentScreen(screenName)
    }

    /**
     * Sends a screen state with its tracked properties to Tealium. Null properties send the state
     * alone.
     */
    fun trackState(stateName: String, properties: Map<String, Any?>?) {
        TrackerRegistry.tracker?.trackTealiumEvent(stateName, properties)
    }

    /**
     * Tracks the screen view and sends its tracked properties as a state of the same name.
     */
    open fun trackScreen(screenName: String, properties: Map<String, Any?>?) {
        trackScreen(screenName)
        trackState(screenName, properties)
    }

    /**
     * The same as trackScreen with properties, under the name the check-in screens use.
     */
    fun trackScreenView(screenName: String, properties: Map<String, Any?>?) =
        trackScreen(screenName, properties)

    /** Screen tracking without properties, under the same name. */
    open fun trackScreenView(screenName: String) = trackScreen(screenName)

    /**
     * General screen tracking
     */
    fun trackScreenView(screenName: String, params: EventParams, path: String) {
        // This is the map params holds, so adjustCampaignName added here is sent by the tracker
        // and stays in params afterwards.
        val userProperties = params.userProperties
        val campaignDetails = Adjust.getAttribution()
        when {
            campaignDetails != null ->
                userProperties["adjustCampaignName"] = campaignDetails.network
        }
        TrackerRegistry.tracker?.trackScreenView(screenName, params, path)
    }

    /**
     * Custom action call.
     */
    fun trackAction(eventName: String, map: Map<String, Any?>? = null) {
        // Goes to Tealium, not to AnalyticsTracker.trackAction.
        TrackerRegistry.tracker?.trackTealiumEvent(eventName, map)
    }

    /**
     * Set extra attributes which should be sent with event
     */
    fun setEventData(eventCategory: String, eventAction: String?, eventValue: Any?) {
        eventVars = EventVarsMap(eventCategory, eventAction, eventValue)
    }
}
