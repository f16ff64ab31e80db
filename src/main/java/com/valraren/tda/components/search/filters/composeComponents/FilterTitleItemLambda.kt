/*
 * Grid item content that keeps a filter model and draws only its title through FilterTitleUI. The
 * item scope argument it receives is ignored.
 */
package com.valraren.tda.components.search.filters.composeComponents

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.valraren.tda.components.search.filters.models.BaseFilterModel

private class FilterTitleItemLambda(
    val model: BaseFilterModel,
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope) {
        FilterTitleUI(model.title)
    }
}
