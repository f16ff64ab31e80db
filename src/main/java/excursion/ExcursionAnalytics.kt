/*
 * Sends two excursion analytics events, each tagged with the chosen item's name. Each method
 * replaces the inherited contextData with a one-entry map keyed by a constant from
 * ExcursionConstants. It then calls trackEvent, so the name is already in place when the event is
 * tracked.
 */
package excursion

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents.MoreAnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class ExcursionAnalytics : AnalyticsHelper() {

   fun trackExcursionDetails(itemName: String) {
      contextData = mapOf(ExcursionConstants.EXCURSION_DETAILS_CTA to itemName)
      trackEvent(MoreAnalyticsEvents.excursionBookingDetails)
   }

   fun trackExcursionBookingInfo(itemName: String) {
      contextData = mapOf(ExcursionConstants.EXCURSION_BOOKING_INFO to itemName)
      trackEvent(MoreAnalyticsEvents.excursionBookingContact)
   }

   class ExcursionConstants {
      companion object {
         const val EXCURSION_DETAILS_CTA = "excursionDetailsCta"
         const val EXCURSION_BOOKING_INFO = "excursionBookingInfo"
      }
   }
}
