/*
 * Turns the visiting times in a service-level response into a list of schedule UI models. There is
 * one entry per upcoming date, each with its formatted time ranges and locations. When additional
 * info is present, one extra entry holding only that info is added at the end.
 */
package com.valraren.tda.components.hotel.servicelevel.mapper

import app.hotel.servicelevel.HotelServiceLevelValleZa
import app.raldevio.ItineraryDateFormatter
import app.welcome.visitinghours.TuiScheduleUiModel
import com.valraren.tda.components.tuiwelcome.servicelevel.uimodels.TuiScheduleVisitingHoursUiModel

class ScheduleMapper(
    private val scheduleMapper: ItineraryDateFormatter,
) {

    fun map(response: HotelServiceLevelValleZa): List<TuiScheduleUiModel> {
        // A null grouping result, whether from a missing visitingTimes or from the formatter,
        // becomes an empty list through orEmpty. Every day label is formatted with isToday =
        // false.
        val schedule = scheduleMapper
            .groupUpcomingByDate(response.visitingTimes?.schedule)
            ?.map { (date, times) ->
                TuiScheduleUiModel(
                    title = scheduleMapper.formatDayLabel(date, isToday = false),
                    hours = times.map { time ->
                        TuiScheduleVisitingHoursUiModel(
                            hours = scheduleMapper.formatTimeRange(time),
                            location = time.location
                        )
                    },
                    additionalInfo = null
                )
            }
            .orEmpty()

        // The elvis return exits early with the schedule unchanged when there is no additional
        // info. Otherwise the info-only entry is appended last, so two dates plus info give three
        // entries.
        return schedule.plus(
            element = response.visitingTimes?.additionalInfo?.let { info ->
                TuiScheduleUiModel(
                    title = null,
                    hours = null,
                    additionalInfo = info
                )
            } ?: return schedule
        )
    }
}
