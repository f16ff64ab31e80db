/*
 * Converts the network welcome response into the domain welcome. Schedule keys that do not parse
 * as dates are dropped. Each remaining day's times have their start text parsed into hour and
 * minute.
 */
package com.valraren.tda.components.tuiwelcome.servicelevel.mapper

import com.valraren.network.models.response.tuiwelcome.TuiWelcomeResponse
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import app.welcome.TuiWelcome

class WelcomeScheduleMapper(
    internal val dateUtils: DateUtils
) {

    fun mapResponse(tuiWelcomeResponse: TuiWelcomeResponse): TuiWelcome {
        val validSchedule = tuiWelcomeResponse
            .schedule
            .orEmpty()
            .mapNotNull { (date, v) ->
                dateUtils.parseDateOrNull(date, TuiDateFormat.FORMAT_DATE)?.let {
                    it to v
                }
            }
        // If two raw keys parse to the same date, `associate` keeps the later one.
        val schedule = validSchedule
            .associate { (date, details) ->
                date to details.times.map {
                    // An unparseable start time becomes null, but the slot is still kept along
                    // with its location.
                    TuiWelcome.Time(
                        parseTimeSlot(it.startTime),
                        it.location
                    )
                }
            }
        return TuiWelcome(
            tuiWelcomeResponse.title,
            tuiWelcomeResponse.description,
            schedule
        )
    }

    /**
     * Splits on ":" and reads the first two parts; the original string is kept as the text form.
     * For example, "09:30" gives hour 9 and minute 30, and "9:30:15" ignores the seconds. "9" has
     * no minute part and returns null. "9:xx" throws `NumberFormatException`, which is caught and
     * returns null. No range check is made, so "25:70" yields hour 25 and minute 70.
     */
    fun parseTimeSlot(source: String?): TuiWelcome.TimeOfDay? {
        source ?: return null
        val sourceSplit = source.split(":")
        try {
            val valueHour = sourceSplit.getOrNull(0)?.toInt() ?: return null
            val valueMinute = sourceSplit.getOrNull(1)?.toInt() ?: return null
            return TuiWelcome.TimeOfDay(
                valueHour,
                valueMinute,
                source
            )
        } catch (exception: NumberFormatException) {
            return null
        }
    }

}
