/*
 * Chooses which tab is selected when a new list of tab UI models arrives, and writes one view
 * state with loading off, the error cleared and the data set. A non-null selectedActivityName is
 * matched against each tab's deeplinkParam; otherwise the handle's "tab" entry is used, and a
 * missing entry is compared as an empty string. The matched tab's tag becomes selectedTabIndex,
 * and with no match index 0 is used.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import com.valraren.tda.components.hotel.activities.domain.HotelManageActivityTab
import com.valraren.tda.components.hotel.activities.models.HotelManageActivityTabUi

internal class LoadTabsTabSelector(
    private val viewModel: LanbeRoManageViewModel
) : suspend (List<HotelManageActivityTabUi>) -> Unit {
    override suspend fun invoke(mappedData: List<HotelManageActivityTabUi>) {

        val currentViewState = viewModel.viewState.value
        val activityTag = viewModel.selectedActivityName
        if (activityTag != null) {
            // A name that is set but matches no tab does not fall back to the handle; it goes
            // straight to index 0.
            val selectedTab = HotelManageActivityTab.values().find { it.deeplinkParam == viewModel.selectedActivityName }
            if (selectedTab != null) {
                viewModel.mutableViewState.value = currentViewState.copy(
                    loading = false,
                    selectedTabIndex = selectedTab.tag,
                    errorState = null,
                    data = mappedData
                )
             return
            }
        } else {
            val selectedTab: HotelManageActivityTab? = HotelManageActivityTab.values()
                .find { it.deeplinkParam == (viewModel.handle.get<String>("tab") ?: "") }
            if (selectedTab != null) {
                viewModel.mutableViewState.value = currentViewState.copy(
                    loading = false,
                    selectedTabIndex = selectedTab.tag,
                    errorState = null,
                    data = mappedData
                )
                return
            }
        }
        // No matching tab: fall back to the first tab
        viewModel.mutableViewState.value = currentViewState.copy(
            loading = false,
            selectedTabIndex = 0,
            errorState = null,
            data = mappedData
        )
    }
}
