package com.valraren.tda.components.search.filters.composeComponents

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Lets a grid item take up the whole line.
private object FullLineSpanLambda : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * maxLineSpan is the column count, so with 2 columns the span is 2 of 2.
     */
    override fun invoke(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxLineSpan)
}
