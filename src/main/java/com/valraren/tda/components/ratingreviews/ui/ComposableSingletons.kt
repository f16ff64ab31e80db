/*
 * Keeps one shared lazy-list item lambda that always draws a visible loading indicator, so any
 * list can reuse it as its loading row.
 */
package com.valraren.tda.components.ratingreviews.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valraren.tda.ui.loading.TuiLoadingIndicator

internal object ComposableSingletons {
    val loadingItemComposable: @Composable LazyItemScope.() -> Unit = {
        TuiLoadingIndicator(visible = true)
    }
}
