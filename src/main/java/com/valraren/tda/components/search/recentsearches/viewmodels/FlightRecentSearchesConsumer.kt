package com.valraren.tda.components.search.recentsearches.viewmodels

import com.valraren.tda.components.search.recentsearches.models.FlightRecentSearchUiModel
import io.reactivex.functions.Consumer

/**
 * Callbacks of the flight recent-search streams; [type] 0 publishes the mapped recent searches,
 * any other type shows the throwable it receives as an error.
 */
class FlightRecentSearchesConsumer(
    private val viewModel: FlightRecentSearchesViewModel,
    private val type: Int
) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        when (type) {
            0 -> viewModel.recentSearches.value = t as List<FlightRecentSearchUiModel>
            else -> viewModel.showError(t as Throwable)
        }
    }
}
