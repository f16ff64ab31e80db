/*
 * Rx callback that ignores its argument and maps an integer type to a view-state change on the
 * view model: 0 and any unlisted value show loading, 1 and 2 hide it, 3 resets to Idle.
 */
package com.valraren.tda.components.search.holiday.datepicker.viewmodel

import functions.ActionConsumer

internal class DatePickerConsumer(
    private val viewModel: DatePickerViewModel,
    private val type: Int,
) : ActionConsumer<Any?> {

    override fun accept(t: Any?) {
        when (type) {
            0 -> viewModel.viewStateLiveData.setValue(DatePickerViewState.ShowLoading(true))
            1 -> viewModel.viewStateLiveData.setValue(DatePickerViewState.ShowLoading(false))
            2 -> viewModel.viewStateLiveData.setValue(DatePickerViewState.ShowLoading(false))
            3 -> viewModel.resetViewState()
            else -> viewModel.viewStateLiveData.setValue(DatePickerViewState.ShowLoading(true))
        }
    }
}
