/*
 * Records Meet the Team analytics events. Each track method replaces the inherited contextData
 * with a one-entry map and then calls trackEvent with the matching event constant. The two enums
 * supply the strings used as map values.
 */
package com.valraren.tda.components.hotel.servicelevel

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class HotelServiceLevelAnalytics : AnalyticsHelper() {

    fun trackMeetTheTeamView() {
        // contextData is replaced, not merged, so keys from an earlier call do not carry over into
        // this event.
        contextData = mapOf("meet_the_team_cta" to "meet_the_team_cta")
        trackEvent(AnalyticsEvents.MoreAnalyticsEvents.meetTheTeam)
    }

    fun trackMeetTheTeamTap(detail: MeetTheTeamDetailsTap) {
        contextData = mapOf("meetTheTeamTap" to detail.value)
        trackEvent(AnalyticsEvents.MoreAnalyticsEvents.meetTheTeamDetails)
    }

    fun trackMeetTheTeamRetry(error: MeetTheTeamDetailsRetry) {
        contextData = mapOf("meetTheTeamError" to error.value)
        trackEvent(AnalyticsEvents.MoreAnalyticsEvents.meetTheTeamRetry)
    }


    enum class MeetTheTeamDetailsTap(val value: String) {
        VISITING_HOURS("visiting_hours"),
        PHONE_NUMBER("phone_number"),
        PHOTO("photo")
    }

    enum class MeetTheTeamDetailsRetry(val value: String) {
        RETRY("retry"),
        BACK("back")
    }

}
