/*
 * Wraps a filter model as lazy grid item content that shows the model's title with FilterTitleUI.
 * The LazyGridItemScope passed in goes unused.
 */
package com.valraren.tda.components.search.filters.composeComponents

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.valraren.tda.components.search.filters.models.BaseFilterModel

private class FilterTitleItemLambdaB(val model: BaseFilterModel) :
    @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope) {
        FilterTitleUI(model.title)
    }
}
