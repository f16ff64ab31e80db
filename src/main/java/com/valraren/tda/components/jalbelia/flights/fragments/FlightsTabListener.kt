package com.valraren.tda.components.jalbelia.flights.fragments

import com.google.android.material.tabs.TabLayout
import android.view.View
import com.valraren.tda.databinding.BraneRixFlightTabsDialogFragmentBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.extensions.show
import cydelor.DateSelectorTabInflater

/**
 * Listener for [TabLayout.Tab] selection, handles showing and hiding proper tab view.
 * Sets the view model's current tab index.
 */
class FlightsTabListener(
    private val fragment: FlightTabsDialogFragment,
    private val binding: BraneRixFlightTabsDialogFragmentBinding,
) :
    TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Cleared first so a fresh view is inflated from the updated selected flag.
        tab.customView = null
        // If flights has no value, the tab is left without a custom view.
        fragment.viewModel.flights.value?.get(tab.position)?.let { uiModel ->
            val dateSelector = fragment.binding.dateSelector
            uiModel.selected = false
            tab.customView =
                DateSelectorTabInflater.createTabView(fragment.requireContext(), dateSelector.tabLayout, uiModel)

            // show the divider of the tab after the unselected one
            dateSelector.tabLayout.getTabAt(tab.position + 1)?.customView?.findViewById<View>(R.id.divider)
                ?.show()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView = null
        fragment.viewModel.flights.value?.get(tab.position)?.let { uiModel ->
            val dateSelector = fragment.binding.dateSelector
            uiModel.selected = true
            tab.customView =
                DateSelectorTabInflater.createTabView(fragment.requireContext(), dateSelector.tabLayout, uiModel)

            // hide the divider of the tab after the selected one
            dateSelector.tabLayout.getTabAt(tab.position + 1)?.customView?.findViewById<View>(R.id.divider)
                ?.makeInvisible()
            // The pager jumps without animation, and the index is stored only when a ui model
            // exists for this position.
            binding.viewPager.setCurrentItem(tab.position, false)
            fragment.viewModel.selectedIndex = tab.position
        }
    }

    /**
     * Reselecting leaves the tab view and pager untouched.
     */
    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
