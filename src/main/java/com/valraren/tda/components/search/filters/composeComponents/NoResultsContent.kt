/*
 * Shows the no-results screen with a translated title and subtitle.
 */
package com.valraren.tda.components.search.filters.composeComponents

import androidx.compose.runtime.Composable
import com.valraren.tda.R
import com.valraren.tda.ui.errors.GenericUpsErrorScreen

@Composable
fun NoResults(
    translate: (Int) -> String
) {
    // The button text is empty and the button callback does nothing.
    GenericUpsErrorScreen(
        title = translate(R.string.excursions_results_no_results_error_title),
        subtitle = translate(R.string.excursions_results_no_results_error_subtitle),
        buttonText = "",
        onRetry = {}
    )
}
