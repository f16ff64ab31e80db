/*
 * Sends booking and login analytics events. Each method sets contextData, and where needed the
 * event category, action and value, before it calls trackEvent.
 */
package app.syvitor

import android.content.Context
import androidx.core.util.Pair
import app.di4.SessionRepository
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class SyviTorTracker(
    context: Context,
    private val eventSink: SessionRepository
) : AnalyticsHelper() {

    internal class Tag{

    }

    internal fun trackBookingConfirmation(
        eventName: Pair<String, String?>,
        returnCode: String,
        bookingReference: String?
    ) {
        // A missing booking reference is sent as an empty string, and the return code goes into
        // both the context data and the event value.
        this.contextData = mapOf(
            "returnCode" to returnCode,
            "bookingReference" to (bookingReference.orEmpty())
        )
        setEventData(
            eventCategory = "add_a_booking",
            eventAction = "confirm",
            eventValue = returnCode
        )
        trackEvent(eventName)
    }

    internal fun trackEventWithProperties(
        eventName: Pair<String, String?>,
        properties: Map<String, String>
    ) {
        // The properties are copied into a new map, so later changes to the caller's map do not
        // alter the tracked data.
        contextData = HashMap<String, String>().apply {
            putAll(properties)
        }
        trackEvent(eventName)
    }

    internal fun trackLogin(eventName: Pair<String, String?>, loginType: String) {
        // Context data is emptied so that no keys from an earlier call are sent with the login
        // event.
        contextData = HashMap()
        setEventData(
            eventCategory = "login",
            eventAction = loginType,
            eventValue = null
        )
        trackEvent(eventName)
    }

    internal fun trackLoginAcceptance(
        eventName: Pair<String, String?>,
        loginAcceptance: String,
    ) {
        this.contextData = mapOf(
            "loginAcceptance" to loginAcceptance
        )
        trackEvent(eventName)
    }
}
