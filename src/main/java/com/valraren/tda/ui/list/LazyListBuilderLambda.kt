/*
 * Fills a lazy list with 20 text rows, indices 0 to 19, each drawn by
 * ComposableSingletons.itemTextLambda.
 */
package com.valraren.tda.ui.list

import androidx.compose.foundation.lazy.LazyListScope

object LazyListBuilderLambda : (LazyListScope) -> Unit
{
    override fun invoke(scope: LazyListScope)
    {
        scope.items(
            count = 20,
            itemContent = ComposableSingletons.itemTextLambda
        )
    }
}
