/*
 * Turns a list of filter models into rows of a lazy grid. FilterItemsBuilder is itself the grid
 * content function, so the grid calls it with its scope and every model is emitted in list order.
 * Check box and radio button models each get a full-width title row followed by their grid items.
 * Sliders get a full-width row with a label chosen by their restriction, rating models are
 * skipped, separators become a full-width divider, and a full-width spacer always closes the grid.
 */
package com.valraren.tda.components.search.filters.composeComponents

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.remember
import com.valraren.database.models.search.filters.Restricted
import com.valraren.tda.R
import com.valraren.tda.components.search.excursion.screenactions.FilterScreenActions
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.components.search.filters.models.CheckBoxModel
import com.valraren.tda.components.search.filters.models.FilterSeparatorModel
import com.valraren.tda.components.search.filters.models.RadioButtonModel
import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.utils.LoggerProvider

/**
 * Implements the LazyGridScope function type, so an instance can be passed directly wherever a
 * grid content builder lambda is expected.
 */
class FilterItemsBuilder(
    private val models: List<BaseFilterModel>?,
    private val gridColumns: Int,
    private val actions: FilterScreenActions,
    private val formatLabel: (Int) -> String,
    private val sliderIndex: Int
) : (LazyGridScope) -> Unit {

    override fun invoke(lazyGridState: LazyGridScope) {
        // A null model list emits no filter rows, but the trailing spacer below is still added.
        models?.forEach { model ->
            when (model) {
                is CheckBoxModel -> {
                    lazyGridState.item(span = FullLineSpan) {
                        FilterTitleUI(model.title)
                    }
                    lazyGridState.filterItem(model, gridColumns, actions)
                }
                is RatingModel -> { /* Rating filters are not shown */ }
                is SliderModel -> {
                    // The label depends on which bound the slider restricts, and formatLabel turns
                    // a string resource id into text in which FilterSliderUI replaces
                    // "[slider_value]". RANGE and UNKNOWN only log and give an empty label, so no
                    // value text is shown for them.
                    val sliderValueLabel = when (model.restricted) {
                        Restricted.MIN -> formatLabel(R.string.search_results_filters_slider_value_min)
                        Restricted.MAX -> formatLabel(R.string.search_results_filters_slider_value_max)
                        Restricted.RANGE -> {
                            LoggerProvider.getLogger().log("SliderUI", "we dont have this yet from the server")
                            ""
                        }
                        Restricted.UNKNOWN -> {
                            LoggerProvider.getLogger().log("SliderUI", "Received an unknown restricted type from server")
                            ""
                        }
                    }
                    // The handler is remembered with actions as the key, so the same instance
                    // survives recomposition of this item until actions changes.
                    lazyGridState.item(span = FullLineSpan) {
                        FilterSliderUI(
                            filterState = model,
                            sliderValueText = sliderValueLabel,
                            onSliderValueChanged = remember(actions) { ValueChangeHandler(actions) }
                        )
                    }
                }
                is RadioButtonModel -> {
                    lazyGridState.item(span = FullLineSpan) {
                        FilterTitleUI(model.title)
                    }
                    lazyGridState.filterItem(model, gridColumns, actions)
                }
                is FilterSeparatorModel -> lazyGridState.item(
                    span = FullLineSpan,
                    content = ComposableSingletons.dividerLambda
                )
            }
        }
        // This is appended after all models, so even an empty or null list yields a grid that ends
        // with one full-width spacer.
        lazyGridState.item(span = FullLineSpan, content = ComposableSingletons.spacerLambda)
    }
}
