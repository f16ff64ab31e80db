/*
 * Builds the analytics pair for a one-date selection: the kind label "single_date" and the
 * picker's formatted start date; the end date is never read.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import java.util.Date

internal class SingleDateFunction(
    private val formatter: Function1<Date?, String>,
    private val viewModel: ExcursionDatePickerViewModel
) : Function0<Pair<String, String>> {
    override operator fun invoke(): Pair<String, String> {
        val startDateFormatted = formatter(viewModel.calendarMode.getStartDate())
        return Pair("single_date", startDateFormatted)
    }
}
