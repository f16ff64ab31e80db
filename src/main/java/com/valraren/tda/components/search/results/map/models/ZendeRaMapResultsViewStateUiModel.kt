package com.valraren.tda.components.search.results.map.models

/**
 * Represents different UI states of the holiday search results in the map view.
 */
sealed class ZendeRaMapResultsViewStateUiModel {
    /**
     * Represents the state of the UI when displaying data.
     *
     * @property resultText The text to be displayed in the UI.
     * @property isMoreResults a boolean indicating whether there are more search results to show.
     */
    data class DisplayDataUIState(
        val resultText: String,
        val isMoreResults: Boolean,
    ) : ZendeRaMapResultsViewStateUiModel()

    data class ErrorUiState(
        val errorState: ZendeRaMapResultsErrorState
    ) : ZendeRaMapResultsViewStateUiModel()

    /**
     * Two LoadingUiState values are equal whatever loading state they hold, because all loading
     * states compare equal.
     */
    data class LoadingUiState(
        val loadingState: ZendeRaMapResultsLoadingState
    ) : ZendeRaMapResultsViewStateUiModel()

    companion object {
        /**
         * Dispatches on the state type. Every callback defaults to a no-op, so callers pass only
         * the branches they handle.
         */
        fun onZendeRaMapResultsViewStateUiModel(
            state: ZendeRaMapResultsViewStateUiModel,
            onDisplayData: (String, Boolean) -> Unit = { _, _ -> },
            onLoading: (ZendeRaMapResultsLoadingState) -> Unit = {},
            onError: (ZendeRaMapResultsErrorState) -> Unit = {}
        ) {
            // Covers every sealed subclass; a new subclass needs its own branch and callback.
            when (state) {
                is DisplayDataUIState -> {
                    onDisplayData(
                        state.resultText,
                        state.isMoreResults
                    )
                }

                is LoadingUiState -> {
                    onLoading(state.loadingState)
                }

                is ErrorUiState -> {
                    onError(state.errorState)
                }
            }
        }
    }
}
