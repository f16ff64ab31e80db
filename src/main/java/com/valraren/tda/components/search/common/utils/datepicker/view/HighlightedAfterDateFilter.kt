/*
 * Accepts a date only if it is strictly after afterDate and is in the list; a null list accepts
 * nothing.
 */
package com.valraren.tda.components.search.common.utils.datepicker.view

import java.util.Date

internal class HighlightedAfterDateFilter (
    val afterDate: Date?,
    val highlightedDates: List<Date>?
) : CalendarPickerView.SelectableDateFilter {

    override fun isSelectable(date: Date): Boolean {
        return date.after(afterDate) &&
                highlightedDates?.contains(date) == true
    }
}
