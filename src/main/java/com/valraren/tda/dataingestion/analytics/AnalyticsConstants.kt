package com.valraren.tda.dataingestion.analytics

/**
 * Names of the actions sent through AnalyticsHelper.trackAction.
 */
object AnalyticsConstants {

    object Actions {
        /** Sent when the user taps the reserve button of a hotel activity. */
        const val RESERVE_ACTIVITY = "reserve_activity"
    }

    /** Events sent through AnalyticsHelper.trackEvent. */
    object Events {
        /** Sent when the user saves a changed emergency contact. */
        val SAVE_CHANGE = androidx.core.util.Pair<String, String?>("save_change", null)
    }
}
