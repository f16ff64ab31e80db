/*
 * Sizes lazy-grid items by model type, so excursion cards share a row while every other model
 * spans the full width.
 */
package com.valraren.tda.components.search.excursion.ui.results

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel

/**
 * Provides the [GridItemSpan] instance: one cell for excursion cards, [spanCount] cells otherwise.
 */
internal class ExcursionsGridItemSpan(
    private val spanCount: Int
) : (LazyGridItemSpanScope, Int, BaseViewModel) -> GridItemSpan {
    /**
     * Scope and index are unused; with spanCount 2, a card takes 1 cell and any other model takes
     * 2.
     */
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
        model: BaseViewModel
    ): GridItemSpan = GridItemSpan(
        when (model) {
            is ExcursionsCardUIModel -> 1
            else -> spanCount
        }
    )
}
