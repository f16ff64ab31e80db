/*
 * Composes the excursion summary screen from one ExcursionSummaryState, layering a snackbar for
 * any pending message, a loading indicator driven by isLoading, and a generic error screen with a
 * retry button whenever an error is set.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.valraren.tda.R
import com.valraren.tda.components.excursions.viewmodels.ExcursionSummaryState
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.loading.TuiLoadingIndicator

internal class ExcursionSummaryScaffoldContent(
    private val uiState: ExcursionSummaryState,
    private val viewModel: ExcursionSummaryFragment
) {
    @Composable
    operator fun invoke(scaffoldState: ScaffoldState) {
        ExcursionSummary(
            state = uiState,
            translate = StringResourceResolver(viewModel),
            screenActions = viewModel.screenActions.value
        )
        uiState.snackbarMessage?.let {
            // Keyed on the message, the effect launches once per distinct text and relaunches only
            // when it changes, so recompositions with the same message do not show it again.
            LaunchedEffect(it) {
                scaffoldState.snackbarHostState.showSnackbar(it)
            }
        }
        TuiLoadingIndicator(visible = uiState.isLoading)

        uiState.error?.let {
            GenericUpsErrorScreen(
                title = viewModel.stringProvider.getString(R.string.core_error_unknown_title),
                subtitle = "",
                buttonText = viewModel.stringProvider.getString(R.string.core_error_retry),
                onRetry = ConfirmationCloseAction(viewModel)
            )
        }
    }
}
