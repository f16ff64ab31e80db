/*
 * Reads the start and end of an ApplicableTime as Dates, trying the time-zone field first and the
 * plain date second; isEmpty builds on these two readers.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.network.models.response.booking.ApplicableTime
import java.util.Date

object ApplicableTimeDtoMapper {

    /**
     * True when either end is still missing after the fallback; a start with only startDate and an
     * end with only endTimeZone counts as not empty.
     */
    fun isEmpty(applicableTime: ApplicableTime?): Boolean {
        return getEndTimeZoneDate(applicableTime) == null ||
            getStartTimeZoneDate(applicableTime) == null
    }

    // Prefers the time-zone aware date and falls back to the plain date.
    fun getEndTimeZoneDate(applicableTime: ApplicableTime?): Date? {
        return applicableTime?.endTimeZone?.getDateTime()?.toDate()
            ?: applicableTime?.endDate
    }

    fun getStartTimeZoneDate(applicableTime: ApplicableTime?): Date? {
        return applicableTime?.startTimeZone?.getDateTime()?.toDate()
            ?: applicableTime?.startDate
    }
}
