/*
 * Turns a nullable SearchState into a short-lived screen for excursion results: an error or
 * empty-result screen built on GenericUpsErrorScreen, a snackbar for pagination errors, or a
 * loading indicator. TransientStateUi is the only entry point. It picks a private composable for
 * the state and passes translate, which turns string resource ids into text, down to it. A
 * callback from the state or from the caller becomes that screen's button action.
 */
package com.valraren.tda.components.search.excursion.ui.results

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.search.state2.SearchState
import com.valraren.tda.R
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.loading.TuiLoadingIndicator
import kotlinx.coroutines.launch

/**
 * The button on this screen calls navigateBack through onRetry, so pressing it leaves the screen
 * rather than repeating the search.
 */
@Composable
private fun ErrorWithNavigateBack(
    translate: (Int) -> String,
    navigateBack: () -> Unit
) {
    GenericUpsErrorScreen(
        title = translate(R.string.core_error_unknown_title),
        subtitle = translate(R.string.core_error_unknown_holidayssearch_subtitle),
        buttonText = translate(R.string.core_back_button),
        onRetry = navigateBack
    )
}

@Composable
private fun ErrorWithRetry(
    translate: (Int) -> String,
    retry: () -> Unit
) {
    GenericUpsErrorScreen(
        title = translate(R.string.core_error_unknown_title),
        subtitle = translate(R.string.core_error_unknown_holidayssearch_subtitle),
        buttonText = translate(R.string.core_error_retry),
        onRetry = retry,
    )
}

/**
 * This screen offers no action, because the button text is empty and the callback does nothing.
 */
@Composable
private fun NoResults(
    translate: (Int) -> String
) {
    GenericUpsErrorScreen(
        title = translate(R.string.excursions_results_no_results_error_title),
        subtitle = translate(R.string.excursions_results_no_results_error_subtitle),
        buttonText = "",
        onRetry = {},
    )
}


/**
 * The reset callback comes from the NoResultsWithAppliedFilters state, so each such state carries
 * its own way to clear filters.
 */
@Composable
private fun NoResultsWithFilters(
    translate: (Int) -> String,
    resetFilters: () -> Unit
) {
    GenericUpsErrorScreen(
        title = translate(R.string.excursions_results_no_results_error_title),
        subtitle = translate(R.string.excursions_results_no_results_error_subtitle),
        buttonText = translate(R.string.search_results_no_results_error_clear_filters_CTA),
        onRetry = resetFilters,
    )
}

@Composable
internal fun TransientStateUi(
    state: SearchState?,
    scaffoldState: ScaffoldState,
    translate: (Int) -> String,
    navigateBack: () -> Unit
) {
    when (state) {
        SearchState.ResultsFailureState.NoResultsState -> NoResults(translate)
        is SearchState.ResultsFailureState.NoResultsWithAppliedFilters -> NoResultsWithFilters(
            translate,
            state.resetFilters
        )

        // IdleResultsState maps to the back-navigation error screen, not to an empty view.
        SearchState.ResultsFailureState.IdleResultsState -> ErrorWithNavigateBack(
            translate,
            navigateBack
        )

        is SearchState.ResultsFailureState.ErrorWithRetry -> ErrorWithRetry(translate, state.retry)

        is SearchState.ResultsFailureState.PaginationError -> {
            // The effect is keyed on the state, so the snackbar opens once per unequal
            // PaginationError value. The effect is cancelled if this branch leaves composition.
            // Indefinite duration keeps it visible until it is dismissed.
            LaunchedEffect(key1 = state) {
                this.launch {
                    scaffoldState
                        .snackbarHostState
                        .showSnackbar(
                            message = translate(R.string.search_results_pagination_error),
                            actionLabel = translate(R.string.core_error_retry),
                            duration = SnackbarDuration.Indefinite
                        )
                }
            }
        }

        is SearchState.LoadingState.ProgressBar -> TuiLoadingIndicator(
            visible = state.isLoading
        )
        // A null state, and any state not matched above, renders nothing.
        null -> Unit
        else -> Unit
    }
}
