/*
 * Shows the same no-results title and subtitle as NoResults, plus a translated clear-filters
 * button that calls onClearFilters through the screen's onRetry slot.
 */
package com.valraren.tda.components.search.filters.composeComponents

import androidx.compose.runtime.Composable
import com.valraren.tda.R
import com.valraren.tda.ui.errors.GenericUpsErrorScreen

@Composable
fun NoResultsWithFilters(
    translate: (Int) -> String,
    onClearFilters: () -> Unit
) {
    GenericUpsErrorScreen(
        title = translate(R.string.excursions_results_no_results_error_title),
        subtitle = translate(R.string.excursions_results_no_results_error_subtitle),
        buttonText = translate(R.string.search_results_no_results_error_clear_filters_CTA),
        onRetry = onClearFilters
    )
}
