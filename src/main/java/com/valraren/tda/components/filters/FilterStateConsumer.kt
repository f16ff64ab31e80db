/*
 * Turns each emitted value or error into writes on the view model's state, items and hasMore live
 * data, with code choosing the write; the view model pairs codes as success and error handlers for
 * one stream.
 */
package com.valraren.tda.components.filters

import functions.ActionConsumer
import com.valraren.tda.components.search.filters.models.BaseFilterModel

/**
 * Updates the view model's live data; [code] selects which update is done.
 */
class FilterStateConsumer(
    val viewModel: FiltersViewModel,
    val code: Int,
) : ActionConsumer<Any> {
    override fun accept(value: Any) {
        when (code) {
            0 -> {
                // Codes 0 and 5 expect the list first and the flag second, while code 3 expects
                // the reverse order; a value of another shape fails the cast with
                // ClassCastException.
                val itemsHasMoreValue = value as Pair<List<BaseFilterModel>, Boolean>
                viewModel.items.value = itemsHasMoreValue.first
                viewModel.hasMore.value = itemsHasMoreValue.second
            }
            // Codes 1, 4, 6 and any unknown code all set Error and ignore value.
            1 -> viewModel.state.value = FiltersViewModel.ViewState.Error
            2 -> viewModel.state.value = FiltersViewModel.ViewState.Loading
            3 -> {
                val it = value as Pair<Boolean, List<BaseFilterModel>>
                viewModel.state.value = FiltersViewModel.ViewState.Loaded
                viewModel.items.value = it.second
                viewModel.hasMore.value = it.first
            }
            4 -> viewModel.state.value = FiltersViewModel.ViewState.Error
            5 -> {
                val itemsHasMore = value as Pair<List<BaseFilterModel>, Boolean>
                viewModel.items.value = itemsHasMore.first
                viewModel.hasMore.value = itemsHasMore.second
            }
            6 -> viewModel.state.value = FiltersViewModel.ViewState.Error
            7 -> {
                viewModel.hasMore.value = false
                viewModel.items.value = value as List<BaseFilterModel>
            }
            else -> viewModel.state.value = FiltersViewModel.ViewState.Error
        }
    }
}
