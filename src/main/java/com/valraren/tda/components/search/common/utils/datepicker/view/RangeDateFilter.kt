/*
 * Accepts a date whose epoch milliseconds lie within the range, with both ends included.
 */
package com.valraren.tda.components.search.common.utils.datepicker.view

import java.util.Date

internal class RangeDateFilter (
    val range: LongRange
) : CalendarPickerView.SelectableDateFilter {

    override fun isSelectable(date: Date): Boolean {
        return date.time in range
    }
}
