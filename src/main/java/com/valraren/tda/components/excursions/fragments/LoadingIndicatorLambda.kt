/*
 * Draws TuiLoadingIndicator with its visibility taken straight from the isLoading flag.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.loading.TuiLoadingIndicator

internal class LoadingIndicatorLambda {
    @Composable
    operator fun invoke(isLoading: Boolean) {
        TuiLoadingIndicator(visible = isLoading)
    }
}
