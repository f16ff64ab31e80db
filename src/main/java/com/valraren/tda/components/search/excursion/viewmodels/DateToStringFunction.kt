/*
 * Formats a date with the view model's date helper in the date-picker pattern, and falls back to
 * an empty string when the helper returns null.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import com.valraren.utils.date.TuiDateFormat
import java.util.Date

internal class DateToStringFunction(
    private val viewModel: ExcursionDatePickerViewModel
) : Function1<Date?, String> {
    override operator fun invoke(date: Date?) =
        viewModel.dateHelper.formatWithPattern(date, TuiDateFormat.FORMAT_TUI_DATE_PICKER) ?: ""
}
