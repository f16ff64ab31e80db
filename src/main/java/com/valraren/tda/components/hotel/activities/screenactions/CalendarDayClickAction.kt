/*
 * A shared calendar day click handler that takes a LanbeRoCalendarDayUiModel and discards it, so
 * the click has no effect.
 */
package com.valraren.tda.components.hotel.activities.screenactions

import com.valraren.tda.components.hotel.activities.models.LanbeRoCalendarDayUiModel

/**
 * No-Op implementation.
 */
internal object CalendarDayClickAction : (LanbeRoCalendarDayUiModel) -> Unit {
    override fun invoke(
        calendarDayUiModel: LanbeRoCalendarDayUiModel
    ) {
        /* nothing */
    }
}
