/*
 * Turns a welcome's schedule into one UI entry per upcoming date. Each date gets a label from
 * `formatDateLabel(date, null, false)`, and each of its time slots keeps the start time's text and
 * the location.
 */
package com.valraren.tda.components.tuiwelcome.servicelevel.mapper

import com.valraren.tda.components.tuiwelcome.servicelevel.uimodels.TuiScheduleVisitingHoursUiModel
import schedule.display.ScheduleFormatter
import app.welcome.visitinghours.TuiScheduleUiModel
import app.welcome.TuiWelcome

class ScheduleVisitingHoursMapper(
    private val scheduleSource: ScheduleFormatter
) {
    fun toVisitingHours(tuiWelcome: TuiWelcome?): List<TuiScheduleUiModel> {
        val filteredSchedule = scheduleSource
            .filterUpcoming(tuiWelcome?.schedule)
        // A null welcome passes a null schedule to `filterUpcoming`; a null or empty result yields
        // an empty list.
        if (filteredSchedule.isNullOrEmpty()) {
            return listOf()
        }
        return filteredSchedule
            .map { (date, scheduleTimes) ->
                val label = scheduleSource
                    .formatDateLabel(date, null, false)
                val times = scheduleTimes.map {
                    TuiScheduleVisitingHoursUiModel(
                        it.startTime?.textRepresentation,
                        it.location
                    )
                }
                TuiScheduleUiModel(label, times, null)
            }
    }
}
