/*
 * Serves as the subscribe, success and error callback of the complaint-area load, with `action`
 * choosing the role. Action 0 shows full-screen loading. Action 1 shows content and then publishes
 * the fields. Any other value treats the parameter as a Throwable and shows a network-failure
 * error.
 */
package com.valraren.tda.components.complaints.viewmodels

import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import app.network.error.asNetworkError
import functions.ActionConsumer
import io.reactivex.disposables.Disposable

internal class ComplaintsResultConsumer(
    val viewModel: ComplaintsFormViewModel,
    val action: Int
) : ActionConsumer<Any> {
    override fun accept(parameter: Any?) {
        when (action) {
            0 -> {
                // Each cast assumes the parameter matches the role; the list cast only checks that
                // it is a List, not its element type.
                val disposable = parameter as Disposable
                viewModel.updateState(UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true)))
            }
            1 -> {
                val fields = parameter as List<BaseFieldUIModel>
                viewModel.updateState(UiState.ContentUiState)
                viewModel.updateFields(fields)
            }
            else -> {
                val throwable = parameter as Throwable
                viewModel.updateState(UiState.ErrorUiState(ErrorState.NetworkFailure(throwable.asNetworkError())))
            }
        }
    }
}
