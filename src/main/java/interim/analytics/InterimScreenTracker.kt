/*
 * Sends the analytics event that belongs to the interim screen type given at construction.
 * Excursions and click-to-call send nothing. Contact and help-login each track a single screen
 * name. Hotel check-in tracks its screen and then an action carrying extra screen-classification
 * properties.
 */
package interim.analytics

import com.valraren.tda.components.interim.InterimType
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType

class InterimScreenTracker(
    private val interimType: InterimType,
) : AnalyticsHelper() {
    /**
     * Each call sends the events again, so calling it twice records them twice.
     */
    fun trackInterimEvent() {
        when (interimType) {
            InterimType.EXCURSIONS,
            InterimType.CLICKTOCALL -> Unit

            InterimType.CONTACT -> trackScreen("contact_us")
            InterimType.HOTEL_CHECKIN -> {
                trackScreen("hotel_check_in")
                // properties tracked with the check-in action
                val properties = getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties()?.apply {
                    put("screenCategory", "Hotel checkin")
                    put("siteSection", "Manage My Booking")
                    put("screenSubCategory", "hotel_check_in")
                }
                // If no tracked properties are available, the safe call chain leaves properties
                // null, and the action is sent with a null map.
                trackAction(
                    "hotel_check_in",
                    map = properties
                )
            }

            InterimType.HELPLOGIN -> trackScreen("help_add_a_booking")
        }
    }
}
