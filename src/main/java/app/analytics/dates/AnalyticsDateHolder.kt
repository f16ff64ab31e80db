package app.analytics.dates

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

/**
 * Analytics
 * */
class AnalyticsDateHolder(
    val dates: DateUtilsWrapper
) : AnalyticsHelper() {

    /**
     * Tracks the picked flight dates as yyyy-MM-dd; a missing date (one-way return, or no pick)
     * is sent as an empty string.
     */
    fun trackDates(startDate: Date?, endDate: Date?) {
        val dateUtils = dates.dateUtils
        trackEvent(
            AnalyticsEvents.datePick,
            contextData = mapOf(
                "flightDepartureDate" to (dateUtils.formatWithPattern(startDate, TuiDateFormat.FORMAT_DATE) ?: ""),
                "flightReturnDate" to (dateUtils.formatWithPattern(endDate, TuiDateFormat.FORMAT_DATE) ?: "")
            )
        )
    }

    /**
     * Builder declares no members and is not an inner class, so it holds no reference to an
     * AnalyticsDateHolder.
     */
    class Builder {


    }
}
