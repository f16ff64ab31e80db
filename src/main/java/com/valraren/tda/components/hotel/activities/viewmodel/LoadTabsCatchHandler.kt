/*
 * Catch handler for the flow of tab UI lists: it passes any upstream failure to viewModel.onError
 * and emits nothing to the collector in its place.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import com.valraren.tda.components.hotel.activities.models.HotelManageActivityTabUi
import kotlinx.coroutines.flow.FlowCollector

internal class LoadTabsCatchHandler(
    private val viewModel: LanbeRoManageViewModel
) : suspend (FlowCollector<List<HotelManageActivityTabUi>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<HotelManageActivityTabUi>>, error: Throwable) {
        viewModel.onError(error)
    }
}
