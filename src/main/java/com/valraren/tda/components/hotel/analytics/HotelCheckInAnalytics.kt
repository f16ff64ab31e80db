/*
 * Sends hotel check-in analytics. trackCheckIn puts the submit outcome, plus the paxNumber count
 * when present, into context data and then fires the completion event.
 */
package com.valraren.tda.components.hotel.analytics

import androidx.core.util.Pair
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class HotelCheckInAnalytics: AnalyticsHelper() {

    enum class CheckInStatus(val status: String) {
        SUCCESSFUL("checkin_successful"),
        CANNOT_PROCESS("cannot_process"),
        RESERVATION_CANCELLED("reservation_cancelled")
    }

    object AnalyticsEvents {
        val viewEvent = Pair<String, String?>("hotelCheckinView", null)
        val detailsEvent = Pair<String, String?>("hotelCheckinDetails", null)
        val completeEvent = Pair<String, String?>("hotelCheckinComplete", null)
        val retryEvent = Pair<String, String?>("hotelCheckinRetry", null)
    }

    class HotelCheckInMarker

    class HotelCheckInTracking

    class HotelCheckInDefaults

    fun trackCheckIn(checkInStatus: CheckInStatus, paxNumber: Int?) {
        val data = hashMapOf<String, Any?>(
            "hotelCheckinSubmit" to checkInStatus.status
        )
        // The pax key is added only for a non-null count, stored as text, so 3 becomes "3".
        paxNumber?.let { data["hotelCheckinPax"] = it.toString() }
        // Context data is assigned before trackEvent is called with the completion event pair,
        // replacing any earlier map.
        contextData = data
        trackEvent(AnalyticsEvents.completeEvent)
    }
}
