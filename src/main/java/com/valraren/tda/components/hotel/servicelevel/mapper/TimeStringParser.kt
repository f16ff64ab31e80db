/*
 * Parses an "hour:minute" string into a VisitingTimes.TimeOfDay, keeping the original text as its
 * textRepresentation.
 */
package com.valraren.tda.components.hotel.servicelevel.mapper

import app.hotel.servicelevel.VisitingTimes
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.WelcomeScheduleMapper
import com.valraren.utils.date.DateUtils

class TimeStringParser(
    internal val dateUtils: DateUtils,
    private val serviceLevelMapper: WelcomeScheduleMapper
) {

    /**
     * Only the first two colon-separated parts are read, so "9:30:15" gives 9 and 30. "9" returns
     * null because the minute is missing, and "9:xx" returns null through the caught
     * NumberFormatException. The values are not range-checked.
     */
    fun parse(time: String?) =
        time?.let { v ->
            val parts = v.split(":")
            try {
                VisitingTimes.TimeOfDay(
                    hour = parts.getOrNull(0)?.toInt() ?: return@let null,
                    minute = parts.getOrNull(1)?.toInt() ?: return@let null,
                    textRepresentation = v
                )
            } catch (_: NumberFormatException) {
                null
            }
        }
}
