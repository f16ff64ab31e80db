/*
 * Routes LiveData emissions into a tabbed flight screen, choosing what to do by the channel number
 * given at construction. Channel 0 carries the tab list with a default tab index and sets up the
 * tab layout, the pager pages and its listeners. Any other channel carries a UiState whose error
 * and loading cases go to separate observer objects. Each branch casts the value, so feeding a
 * channel the other kind of value throws.
 */
package com.valraren.tda.components.flight.fragments

import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setupNonSwipeablePager
import com.valraren.tda.components.flight.adapter.FlightTabDataWithIcon
import com.valraren.tda.components.flight.adapter.FlightTabModel
import app.viewpager.PageChangeListener

class FlightFragmentObserver(
    private val fragment: FlightTabsFragment,
    private val channel: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (channel) {
            0 -> {
                // Because of type erasure this cast only checks that the value is a Pair, so a
                // wrong element type fails later, when the tabs or the index are read.
                val flightTabs = (value as Pair<List<FlightTabModel>, Int>)
                val tabs = flightTabs.first
                // A saved tab index wins over the default one
                val savedTabIndex: Int? = fragment.viewModel.savedStateHandle.get("SELECTED_TAB_INDEX")
                val selectedTabIndex = savedTabIndex ?: flightTabs.second
                fragment.tabLayout.setErrorVisibility(fragment.viewModel.isDirect)
                fragment.tabLayout.addOnTabSelectedListener(FlightTabSelectedListener(fragment, tabs))
                val adapter = fragment.adapter
                // Pages are added in tab list order and before the pager is set up, so page
                // positions match tab positions when the mediator applies the selected index.
                for (tab in tabs) {
                    adapter.addPage(FlightTabDataWithIcon(tab))
                }
                val pager: ViewPager2 = fragment.viewPager
                pager.setupNonSwipeablePager(fragment.adapter, TabMediatorSetup(pager, selectedTabIndex, fragment))
                pager.registerOnPageChangeCallback(PageChangeListener)
            }

            else -> {
                val newState = value as UiState
                newState.whenState(
                    onError = ErrorStateObserver(fragment),
                    onLoading = LoadingStateObserver(fragment)
                )
            }
        }
    }
}
