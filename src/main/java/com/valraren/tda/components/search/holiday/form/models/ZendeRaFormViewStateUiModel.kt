/*
 * Models the holiday search form screen as one of four states: showing data, a finished search,
 * loading with a flag, or an error carrying an ErrorState, and lets callers react to a state
 * through the companion's dispatcher.
 */
package com.valraren.tda.components.search.holiday.form.models

import com.valraren.tda.landetec.base.state.error.ErrorState

sealed class ZendeRaFormViewStateUiModel {
    object DisplayDataUiState : ZendeRaFormViewStateUiModel()

    object SearchSuccess : ZendeRaFormViewStateUiModel()

    data class LoadingUiState(
        val isLoading: Boolean,
    ) : ZendeRaFormViewStateUiModel()

    data class ErrorUiState(
        val errorState: ErrorState,
    ) : ZendeRaFormViewStateUiModel()

    companion object {
        /**
         * Hands each callback only the payload its case holds; any callback left out does nothing,
         * and since the function is inline, the lambdas passed in are inlined at the call site.
         */
        inline fun onZendeRaFormViewStateUiModel(
            state: ZendeRaFormViewStateUiModel,
            onDisplayData: () -> Unit = { /* no op */ },
            onSearchSuccess: () -> Unit = { /* no op */ },
            onLoading: (Boolean) -> Unit = { /* no op */ },
            onError: (ErrorState) -> Unit = { /* no op */  },
        ) {
            when (state) {
                is DisplayDataUiState -> onDisplayData()
                is SearchSuccess -> onSearchSuccess()
                is LoadingUiState -> onLoading(state.isLoading)
                is ErrorUiState -> onError(state.errorState)
            }
        }
    }
}
