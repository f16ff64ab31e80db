/*
 * Handles a tab tap by storing the new index in view state. For an index that matches a tab's tag,
 * it then tracks an analytics event and saves the tab's deeplink parameter under "tab" in
 * viewModel.handle.
 */
package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.components.hotel.activities.domain.HotelManageActivityTab
import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoManageViewModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

class OnTabSelectedHandler(
    private val viewModel: LanbeRoManageViewModel
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index is stored even when no tab matches it.
        viewModel.mutableViewState.value =
            viewModel.viewState.value.copy(selectedTabIndex = index)

        val tab = HotelManageActivityTab.values().firstOrNull { it.tag == index }

        if (tab != null) {
            with(viewModel.analytics) {
                // contextData is assigned before trackEvent so that the event carries the tapped
                // tab's name.
                contextData = mapOf(
                    "tabTapName" to tab.deeplinkParam
                )
                trackEvent(AnalyticsEvents.MoreAnalyticsEvents.lanbeRo)
            }
            viewModel.handle["tab"] = tab.deeplinkParam
        }
    }
}
