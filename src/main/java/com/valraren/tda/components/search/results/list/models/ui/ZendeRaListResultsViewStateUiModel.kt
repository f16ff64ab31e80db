/*
 * Models the states a search results list screen can be in and turns any one state into a call to
 * a matching handler. Callers pass only the handlers they need; the others default to doing
 * nothing.
 */
package com.valraren.tda.components.search.results.list.models.ui

import android.os.Bundle
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType

/**
 * Sealed, so the when in the dispatcher must cover every subclass, and a new state will not
 * compile until it gets a branch and a callback.
 */
sealed class ZendeRaListResultsViewStateUiModel {

    object DisplayDataUiState : ZendeRaListResultsViewStateUiModel()

    object ShowInterstitialFormBackgroundUiState : ZendeRaListResultsViewStateUiModel()

    data class ShowFormUiState(
        val holidayFormType: HolidayFormType,
        val bundle: Bundle? = null
    ) : ZendeRaListResultsViewStateUiModel()

    /**
     * One state carries both start and stop, with isLoading saying which.
     */
    data class LoadingUiState(val isLoading: Boolean) : ZendeRaListResultsViewStateUiModel()

    data class PaginationLoadingUiState(val isLoading: Boolean) : ZendeRaListResultsViewStateUiModel()

    data class ErrorUiState(
        val errorState: ZendeRaListResultsErrorState,
    ) : ZendeRaListResultsViewStateUiModel()

    companion object {
        /**
         * For example, LoadingUiState(false) calls onLoading(false), and if onLoading was left
         * out, nothing runs.
         */
        fun onZendeRaListResultsViewStateUiModel(
            state: ZendeRaListResultsViewStateUiModel,
            onDisplayData: () -> Unit = {},
            onShowInterstitialFormBackground: () -> Unit = {},
            onShowForm: (HolidayFormType, Bundle?) -> Unit = { _, _ -> },
            onLoading: (Boolean) -> Unit = { },
            onPaginationLoading: (Boolean) -> Unit = { },
            onError: (ZendeRaListResultsErrorState) -> Unit = {}
        ) = when (state) {
            is DisplayDataUiState -> onDisplayData()
            is ShowInterstitialFormBackgroundUiState -> onShowInterstitialFormBackground()
            is ShowFormUiState -> onShowForm(state.holidayFormType, state.bundle)
            is LoadingUiState -> onLoading(state.isLoading)
            is PaginationLoadingUiState -> onPaginationLoading(state.isLoading)
            is ErrorUiState -> onError(state.errorState)
        }
    }
}
