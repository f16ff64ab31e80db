/*
 * Adapts a span provider that also needs the item into the index-only span callback a lazy grid
 * uses.
 */
package ui.grid.paging

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.paging.compose.LazyPagingItems

class GridItemSpanLambda(
    private val spanProvider: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
    private val pagingItems: LazyPagingItems<Any>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // Indexing may yield null for an unloaded placeholder, and spanProvider receives that null
        // as is.
        val element = pagingItems[index]
        return spanProvider.invoke(scope, index, element)
    }
}
