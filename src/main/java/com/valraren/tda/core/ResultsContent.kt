/*
 * Composable lambda value that delegates its whole body to FiltersPreview.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.results.FiltersPreview

val ResultsContent: @Composable () -> Unit = {
    FiltersPreview()
}
