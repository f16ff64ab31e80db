/*
 * Returns a GridItemSpan of maxLineSpan, so a grid item using it sits alone on its line at full
 * width.
 */
package com.valraren.tda.components.search.filters.composeComponents

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private object FullLineSpanLambdaD : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxLineSpan)
}
