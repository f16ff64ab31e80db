/*
 * A span lambda that makes a lazy grid item fill the whole line, whatever the column count.
 */
package com.valraren.tda.components.search.filters.composeComponents

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

val FullLineSpan: LazyGridItemSpanScope.() -> GridItemSpan = {
    GridItemSpan(maxLineSpan)
}
