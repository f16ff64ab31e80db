/*
 * Fills a lazy list with one Text row per string, in list order.
 */
package com.valraren.tda.ui.theme.primitives

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text

internal class LazyTextListBuilder(private val items: List<String>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = with(scope) {
        // A null key leaves rows keyed by position. The content-type lambda returns null for every
        // row through NullResultFunction, so all rows share one type. An empty list adds no rows.
        items(
            items.size,
            null,
            { NullResultFunction(items[it]) }) { index ->
            Text(text = items[index])
        }
    }
}
