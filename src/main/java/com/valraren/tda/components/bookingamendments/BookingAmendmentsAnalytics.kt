package com.valraren.tda.components.bookingamendments

import androidx.core.util.Pair
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

internal object BookingAmendmentsAnalytics : AnalyticsHelper() {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: BookingAmendmentsAnalytics
        get() = this

    object EventNames {
        /**
         * The screen event's second value is null. The fragment's click handler tracks this pair.
         */
        val screenEvent = Pair<String, String?>("bookingAmendment", null)
    }

    class ParamsHolder {
    }

    class ExtrasHolder {
    }

    class EventsHolder {
    }
}
