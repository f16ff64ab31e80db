/*
 * Builds the analytics pair for a two-date selection: the kind label "range_date" and the picker's
 * start and end dates, each formatted by the given formatter and joined by a hyphen, start first.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import java.util.Date

internal class DateRangeFunction(
    private val formatter: Function1<Date?, String>,
    private val viewModel: ExcursionDatePickerViewModel
) : Function0<Pair<String, String>> {
    override operator fun invoke(): Pair<String, String> {
        val startDateFormatted = formatter(viewModel.calendarMode.getStartDate())
        val endDateFormatted = formatter(viewModel.calendarMode.getEndDate())
        return Pair("range_date", "$startDateFormatted-$endDateFormatted")
    }
}
