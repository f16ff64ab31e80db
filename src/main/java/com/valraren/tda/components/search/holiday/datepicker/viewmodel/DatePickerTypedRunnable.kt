/*
 * Rx Action whose integer type picks the effect on run: 0 hides the loading state, and any other
 * value posts the Dismissed event.
 */
package com.valraren.tda.components.search.holiday.datepicker.viewmodel

import io.reactivex.functions.Action

internal class DatePickerTypedRunnable(
    private val viewModel: DatePickerViewModel,
    private val type: Int,
) : Action {

    override fun run() {
        when (type) {
            0 -> viewModel.viewStateLiveData.setValue(DatePickerViewState.ShowLoading(false))
            else -> viewModel.eventLiveData.setValue(DatePickerEvent.Dismissed)
        }
    }
}
