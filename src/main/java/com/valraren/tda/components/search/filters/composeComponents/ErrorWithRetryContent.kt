/*
 * Shows the unknown-error screen for a failed holiday search, turning each string resource into
 * text with translate and wiring onRetry to its button.
 */
package com.valraren.tda.components.search.filters.composeComponents

import androidx.compose.runtime.Composable
import com.valraren.tda.R
import com.valraren.tda.ui.errors.GenericUpsErrorScreen

@Composable
fun ErrorWithRetry(
    translate: (Int) -> String,
    onRetry: () -> Unit
) {
    GenericUpsErrorScreen(
        title = translate(R.string.core_error_unknown_title),
        subtitle = translate(R.string.core_error_unknown_holidayssearch_subtitle),
        buttonText = translate(R.string.core_error_retry),
        onRetry = onRetry
    )
}
