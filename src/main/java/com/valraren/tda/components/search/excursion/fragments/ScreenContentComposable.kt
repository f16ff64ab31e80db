/*
 * Picks the snackbar's retry handler from the search state captured at construction, so a new
 * state needs a new instance.
 */
package com.valraren.tda.components.search.excursion.fragments

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.valraren.tda.ui.theme.primitives.tuiSnackBar
import app.search.state2.SearchState

/**
 * Snackbar content of the excursion results screen.
 */
internal class ScreenContentComposable(
    private val fragment: ExcursionResultsFragment,
    private val uiState: SearchState?
) {

    @Composable
    operator fun invoke(snackbarData: SnackbarData) {
        tuiSnackBar(
            snackbarData = snackbarData,
            onRetryClick = if (uiState is SearchState.ResultsFailureState.PaginationError) {
                // The smart cast works because uiState is a private val and cannot change between
                // the check and this read.
                uiState.retry
            } else {
                LaunchShortListFunction(fragment.getViewModel())
            }
        )
    }
}
