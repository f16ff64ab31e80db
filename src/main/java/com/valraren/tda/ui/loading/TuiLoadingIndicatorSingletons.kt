/*
 * Holds a composable preview lambda that shows TuiLoadingIndicator visible with its theme-default
 * colors.
 */
package com.valraren.tda.ui.loading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object TuiLoadingIndicatorSingletons {
    val previewLambda = @Composable {
        TuiLoadingIndicator(
            modifier = Modifier,
            visible = true
        )
    }
}
