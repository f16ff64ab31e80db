/*
 * Accepts a date only if it falls strictly after the factory helper's current date and, when the
 * list is non-null and non-empty, equals one of the listed dates.
 */
package com.valraren.tda.components.search.common.utils.datepicker.view

import java.util.Date

internal class AfterOrHighlightedDateFilter (
    val factory: CalendarConfigFactory,
    val highlightedDates: List<Date>?
) : CalendarPickerView.SelectableDateFilter {

    override fun isSelectable(date: Date): Boolean {
        return date.after(factory.dateHelper.getCurrentDate()) &&
                (
                        (highlightedDates?.contains(date) == true) ||
                                highlightedDates.isNullOrEmpty()
                        )
    }
}
