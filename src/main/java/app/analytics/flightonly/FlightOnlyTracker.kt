/*
 * Sends flight-only analytics through the AnalyticsHelper base. Screen views go out under a fixed
 * prefix, and screen actions get Tealium properties tagged with a search category and a section.
 * Events first replace contextData with trip properties and then call sendEvent. trackEvent takes
 * the same path with no destination.
 */
package app.analytics.flightonly

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.util.Pair
import appcontext.ContextProvider
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.tda.dataingestion.analytics.EventParams
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import java.util.HashMap

@StabilityInferred(parameters = 0)
class FlightOnlyTracker(val topContextProvider: ContextProvider) : AnalyticsHelper() {

    fun trackBrowseFlightOnly(screenName: String) {
        trackScreenView(
            screenName,
            EventParams.Builder(topContextProvider.getContext(), HashMap()).build(),
            "browse:flight-only:"
        )
    }

    fun trackEventWithDestination(
        eventName: Pair<String, String?>,
        isOneWay: Boolean,
        destination: String?,
    ) {
        contextData = TripProperties(isOneWay, destination)
        sendEvent(eventName)
    }

    override fun trackScreen(value: String) {
        // This is null when no Tealium properties are present; the puts are then skipped and
        // trackAction receives null.
        val trackedData = getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties
        trackedData?.apply {
            put("screenCategory", "Search")
            put("siteSection", "Flight Only")
            put("screenSubCategory", value)
        }

        trackAction(value, trackedData)
    }

    fun trackEvent(eventName: Pair<String, String?>, isOneWay: Boolean) {
        trackEventWithDestination(eventName, isOneWay, null)
    }

    /**
     * The map is filled once in its initializer and assigned to contextData on every event,
     * replacing whatever the previous event set there.
     */
    private class TripProperties(
        isOneWay: Boolean,
        destination: String?,
    ) : HashMap<String, Any>() {
        init {
            // For example, isOneWay false gives tripType "round trip".
            put("tripType", if (isOneWay) "one way" else "round trip")
            // A null or empty destination leaves the flightOnlyDestination key out of the map.
            if (!destination.isNullOrEmpty()) {
                put("flightOnlyDestination", destination)
            }
        }
    }
}
