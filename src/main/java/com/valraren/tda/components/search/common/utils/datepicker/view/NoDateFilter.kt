/*
 * Rejects every date, so no day in the calendar can be picked.
 */
package com.valraren.tda.components.search.common.utils.datepicker.view

import java.util.Date

internal class NoDateFilter : CalendarPickerView.SelectableDateFilter {
    override fun isSelectable(date: Date): Boolean {
        return false
    }
}
