/*
 * Maps a selected guide type id to an analytics label and sets the event category, action and
 * value from it. It then tracks a hotel rich content event that carries the same label as context
 * data. Event data is always set before the event is sent.
 */
package app.guides

import appcontext.ContextProvider
import com.valraren.tda.components.guides.GuidesEnumTypes
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class GuideAnalytics(
    val contextProvider: ContextProvider
) : AnalyticsHelper() {

    fun trackGuideSelected(eventType: String) {
        // Ids that match no known guide type map to an empty string, which is still set and sent.
        val links = when(eventType) {
            GuidesEnumTypes.HOTEL_RICH_CONTENT.guideTypeId -> {
                "hotel_rich_content"
            }
            GuidesEnumTypes.HOTEL_ACTIVITIES.guideTypeId -> {
                "hotel_activities"
            }
            GuidesEnumTypes.HOTEL_OFFERS.guideTypeId -> {
                "services"
            }
            GuidesEnumTypes.HOTEL_BOOKINGS.guideTypeId -> {
                "booked_activities"
            }
            else -> {""}
        }
        setEventData(
            eventCategory = "accomodation",
            eventAction = "my_hotel_guide",
            eventValue = links
        )
        sendHotelGuideEvent(links)

    }

    internal fun sendHotelGuideEvent(links: String?) {
        // Assigning replaces any earlier contextData instead of merging with it, just before
        // trackEvent runs.
        contextData = mapOf(
            "hotelGuide" to links,
        )
        trackEvent(AnalyticsEvents.hotelRichContent)
    }
}
