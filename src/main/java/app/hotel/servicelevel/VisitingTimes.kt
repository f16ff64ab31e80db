/*
 * Models a titled visiting schedule keyed by date, with texts for missing schedules or no further
 * visits.
 */
package app.hotel.servicelevel

import java.util.Date

data class VisitingTimes(
    val title: String,
    val scheduleNotAvailableText: String,
    val noMoreVisitsText: String,
    val additionalInfo: String?,
    val schedule: Map<Date, List<Time>>?
) {
    /**
     * Keeps the numeric hour and minute next to a preformatted text form.
     */
    data class TimeOfDay(
        val hour: Int,
        val minute: Int,
        val textRepresentation: String
    )

    /**
     * Start, end and location are each nullable, so a slot may lack any of them.
     */
    data class Time(
        val startTime: TimeOfDay?,
        val endTime: TimeOfDay?,
        val location: String?
    )
}
