/*
 * Links the fragment's tab layout to its pager. It first jumps to the chosen tab without
 * animation, then creates and attaches a TabLayoutMediator, stores it on the fragment so view
 * cleanup can detach it, and labels each tab for accessibility.
 */
package com.valraren.tda.components.flight.fragments

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.R
import com.valraren.tda.components.excursions.repository.ActionHandler
import com.valraren.tda.landetec.extensions.setTabContentDescription

internal class TabMediatorSetup(
    private val viewPager: ViewPager2,
    private val tabIndex: Int,
    private val flightFragment: FlightTabsFragment
) : () -> Unit {
    override fun invoke() {
        // The page is set before the mediator attaches, so the tabs are built with this selection
        // already in place.
        viewPager.setCurrentItem(tabIndex, false)
        flightFragment.tabMediator = TabLayoutMediator(
            flightFragment.tabLayout,
            flightFragment.viewPager,
            ActionHandler(flightFragment.adapter, 6)
        ).also { it.attach() }
        flightFragment.apply {
            for (index in 0 until tabLayout.tabCount) {
                // Each tab gets the same base string with its index appended; for example, index 2
                // gives the base string followed by "_2".
                val tabTitle = stringProvider.getString(R.string.flight_tabs_item_tab)
                val tabTitleDescription = tabTitle + "_" + index
                tabLayout.getTabAt(index)?.setTabContentDescription(tabTitleDescription)
            }
        }
    }
}
