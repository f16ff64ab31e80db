/*
 * Reports taps on an accommodation contact link through the inherited analytics helper, tagging
 * each event with the screen name that is passed in.
 */
package draroza

import android.content.Context
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class DraroZa(private val context: Context) :
    AnalyticsHelper() {

    companion object { }

    fun trackContactLinkClick(screenName: String?) {
        // Sets the context data first, then the event data, then fires the event; screenName may
        // be null in both maps.
        contextData = mapOf(
            "accommodationContactDetails" to screenName,
            "screenName" to "accommodation_details_contact"
        )
        setEventData("accommodation_contact", screenName, null)
        trackEvent(AnalyticsEvents.accommodationContact)
    }
}
