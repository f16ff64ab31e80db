/*
 * Renders the sorting-and-filters header of the excursion search results, or a full-screen error
 * when sorting fails. The sorting state picks the branch, the filters state only shapes the filter
 * button, and translate turns string resources into text for both the header and the error screen.
 */
package com.valraren.tda.components.search.excursion.ui.results

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import app.search.state2.SortingResultsState
import com.valraren.tda.R
import com.valraren.tda.components.search.excursion.viewmodels.FiltersState
import com.valraren.tda.ui.counter.BadgeModel
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.results.FiltersUiModel
import com.valraren.tda.ui.results.SortAndFilters
import com.valraren.tda.ui.results.SortingItemUiModel
import com.valraren.tda.ui.results.SortingOptionsUiModel
import com.valraren.tda.ui.theme.TuiThemeAccessors

/**
 * Shows the unknown-error screen with a fixed title and subtitle; only the retry label and
 * callback vary by caller.
 */
@Composable
fun ShowFullScreenErrorCompose(
    @StringRes retryTextRes: Int,
    onRetry: () -> Unit,
    translate: (Int) -> String
) {
    // Retry invokes the caller's callback; for sorting failures that is the state's own retry
    // lambda.
    GenericUpsErrorScreen(
        title = translate(R.string.core_error_unknown_title),
        subtitle = translate(R.string.core_error_unknown_holidayssearch_subtitle),
        buttonText = translate(retryTextRes),
        onRetry = onRetry
    )
}

@Composable
fun SortingOptionsAndFiltersUi(
    sortingResultsState: SortingResultsState?,
    filtersState: FiltersState?,
    translate: (Int) -> String,
    onSortingOptionSelected: (SortingItemUiModel) -> Unit,
    launchFiltersScreen: () -> Unit
) {

    // Sorting data is required for the header, so filters alone never render anything.
    when (sortingResultsState) {

        is SortingResultsState.SortingData -> SortAndFilters(
            sortingOptions = SortingOptionsUiModel(
                items = sortingResultsState.sortingOptions,
                onItemSelected = { onSortingOptionSelected(it) }
            ),
            filters = filtersState?.let {
                // Built only when filtersState is non-null; otherwise SortAndFilters receives null
                // filters.
                FiltersUiModel(
                    text = translate(R.string.search_results_header_filter),
                    // The badge is only shown for visible filters with a selection
                    badgeModel = if (it.isVisible && it.selectedFiltersSize > 0) {
                        // For example, three selected filters give a badge reading 3 in the
                        // theme's counter colour.
                        BadgeModel(
                            text = it.selectedFiltersSize.toString(),
                            color = TuiThemeAccessors.instance.colors.counterBadge
                        )
                    } else {
                        null
                    },
                    onClick = { launchFiltersScreen() }
                )
            })

        is SortingResultsState.SortingError -> ShowFullScreenErrorCompose(
            retryTextRes = R.string.core_error_retry,
            onRetry = sortingResultsState.retry,
            translate = translate
        )

        // No sorting options and a null state draw nothing at all.
        SortingResultsState.NoSortingOptions -> {}
        null -> {}
    }
}
