/*
 * Routes each callback of a reactive chain to the picker view model by a fixed step number. Steps
 * 0 and 3 show loading, and steps 1, 4 and 5 hide it. Step 2, or any step not listed, turns the
 * received Throwable into a network error state.
 */
package com.valraren.tda.components.excursions.viewmodels

import com.valraren.tda.components.excursions.models.ExcursionPickerUIModel
import com.valraren.tda.components.excursions.models.ExcursionPickerUIState
import io.reactivex.functions.Consumer
import app.network.error.asNetworkError

class ExcursionPickerConsumer2(
    val viewModel: ExcursionPickerViewModel2,
    val step: Int
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (step) {
            0 -> viewModel.showLoading(true)
            1 -> viewModel.showLoading(false)
            2 -> viewModel.uiState.value = ExcursionPickerUIState.ErrorUIState((value as Throwable).asNetworkError())
            3 -> viewModel.showLoading(true)
            4 -> viewModel.showLoading(false)
            5 -> viewModel.showLoading(false)
            6 -> {
                // Here the value must be an ExcursionPickerUIModel, and it is stored before the
                // state switches to display data.
                viewModel.pickerModel.value = value as ExcursionPickerUIModel
                viewModel.uiState.value = ExcursionPickerUIState.DisplayDataUIState
            }
            else -> viewModel.uiState.value = ExcursionPickerUIState.ErrorUIState((value as Throwable).asNetworkError())
        }
    }
}
