/*
 * Accepts any date whose milliseconds fall inside the inclusive range; outside it, only a listed
 * date strictly after the factory helper's current date is accepted.
 */
package com.valraren.tda.components.search.common.utils.datepicker.view

import java.util.Date

internal class RangeOrHighlightedDateFilter (
    val range: LongRange,
    val factory: CalendarConfigFactory,
    val highlightedDates: List<Date>?
) : CalendarPickerView.SelectableDateFilter {

    override fun isSelectable(date: Date): Boolean {
        return when {
            date.time in range -> true
            date.after(factory.dateHelper.getCurrentDate()) && (highlightedDates?.contains(date) == true) -> true
            else -> false
        }
    }
}
