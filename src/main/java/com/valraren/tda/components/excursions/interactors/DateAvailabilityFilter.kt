package com.valraren.tda.components.excursions.interactors

import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarPickerView
import java.util.Date

/**
 * A [CalendarPickerView.SelectableDateFilter] to make sure only [dates] gets selected
 */
internal class DateAvailabilityFilter(
    private val dates: List<Date>
) : CalendarPickerView.SelectableDateFilter {
    /**
     * Date.equals compares exact milliseconds, so a date with a different time of day is not
     * selectable.
     */
    override fun isSelectable(date: Date): Boolean {
        return dates.contains(date)
    }
}
