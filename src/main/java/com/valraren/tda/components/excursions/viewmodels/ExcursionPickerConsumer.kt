/*
 * Serves as the callback for ExcursionPickerViewModel's streams, with caseIndex choosing the role.
 * Indexes 0 and 1 show loading, and 2 and 3 hide it. Index 4 publishes a CalendarConfig and the
 * display state. Any other index maps the input Throwable to a network error state.
 */
package com.valraren.tda.components.excursions.viewmodels

import com.valraren.tda.components.excursions.models.ExcursionPickerUIState
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfig
import app.network.error.asNetworkError
import functions.ActionConsumer

class ExcursionPickerConsumer(
    val viewModel: ExcursionPickerViewModel,
    val caseIndex: Int,
) : ActionConsumer<Any> {

    override fun accept(input: Any?) {
        when (caseIndex) {
            0 -> {
                viewModel.showLoading(true)
            }

            1 -> {
                viewModel.showLoading(true)
            }

            2 -> {
                viewModel.showLoading(false)
            }

            3 -> {
                viewModel.showLoading(false)
            }

            4 -> {
                with(viewModel) {
                    selectedDate.value = input as CalendarConfig
                    // The display state is set after selectedDate, replacing any loading state.
                    pickerUiState.value = ExcursionPickerUIState.DisplayDataUIState
                }
            }

            else -> {
                // Any index above 4 lands here, and an input that is not a Throwable throws
                // ClassCastException.
                viewModel.pickerUiState.value =
                    ExcursionPickerUIState.ErrorUIState((input as Throwable).asNetworkError())
            }
        }
    }
}
