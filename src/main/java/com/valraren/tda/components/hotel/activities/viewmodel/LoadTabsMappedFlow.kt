/*
 * A flow adapter that turns the source's pairs of per-tab booking lists and a Boolean flag into
 * lists of tab UI models, using LoadTabsMappedFlowCollector.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import com.valraren.tda.components.hotel.activities.domain.HotelManageActivityTab
import com.valraren.tda.components.hotel.activities.models.HotelManageActivityTabUi
import app.managebooking.ManageBookingDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadTabsMappedFlow(
    private val source: Flow<Pair<Map<HotelManageActivityTab, List<ManageBookingDomain>?>, Boolean>>,
    private val viewModel: LanbeRoManageViewModel
) : Flow<List<HotelManageActivityTabUi>> {
    override suspend fun collect(collector: FlowCollector<List<HotelManageActivityTabUi>>) {
        // Each collect call starts a new collection of the source and wraps the downstream
        // collector in a fresh mapping collector.
        source.collect(LoadTabsMappedFlowCollector(collector, viewModel))
    }
}
