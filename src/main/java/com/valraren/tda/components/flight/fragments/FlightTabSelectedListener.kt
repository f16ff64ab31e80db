/*
 * Reacts to tab selection on the flight screen. Every selection records a screen view. When the
 * view model is in direct mode, it also saves the selected index and sends a tab-switch event
 * tagged with the tab's title.
 */
package com.valraren.tda.components.flight.fragments

import com.google.android.material.tabs.TabLayout
import com.valraren.tda.components.flight.adapter.FlightTabModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

class FlightTabSelectedListener(
    private val fragment: FlightTabsFragment,
    private val tabItems: List<FlightTabModel>
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab gives a null title and a null index, while a position outside tabItems
        // throws.
        val tabTitle = tab?.position?.let { tabItems[it].title }
        val viewModel = fragment.viewModel
        val selectedIndex = tab?.position
        viewModel.analytics.trackScreen2("flight_details")
        if (viewModel.isDirect) {
            // ViewModelEventConsumer reads this key back, so this saved selection wins when the
            // menu items load again.
            viewModel.savedStateHandle["SELECTED_TAB_INDEX"] = selectedIndex
            viewModel.analytics.apply {
                contextData = mapOf(
                    "flightDetailsTab" to tabTitle
                )
                trackEvent(AnalyticsEvents.flightDetailsSwitcher)
            }
        }
    }

/**
 * Unselect and reselect events are ignored.
 */
override fun onTabUnselected(tab: TabLayout.Tab?) {}

override fun onTabReselected(tab: TabLayout.Tab?) {}
}
