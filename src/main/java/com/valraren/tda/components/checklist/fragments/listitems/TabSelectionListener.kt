package com.valraren.tda.components.checklist.fragments.listitems

import com.google.android.material.tabs.TabLayout
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import convert.orZero

class TabSelectionListener(private val owner: ChecklistTabsFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    /**
     * Closes any swiped-open row on the tab being left. The child fragment is matched by comparing
     * its tag with the pager's tag for the adapter item id, ignoring case. If nothing matches, nothing happens.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.position?.let {
            val adapter = owner.tabsAdapter
            val targetTag = "f" + adapter.getItemId(it)
            val target = adapter.fragment.childFragmentManager.fragments
                .find { f -> f.tag?.equals(targetTag, ignoreCase = true) == true }
                    as? ChecklistBaseTabFragment
                    ?: return
            target.itemTouchHelper?.closeOpenItem()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val vm = owner.viewModel
        // A null tab counts as position 0. It is then reported as "To do" and stored as the
        // selected index.
        val tabPosition = tab?.position.orZero()
        val analytics = vm.analytics
        analytics.extraParams = mutableMapOf("itemFilters" to if (tabPosition == 0) "To do" else "All items")
        analytics.trackEvent(AnalyticsEvents.checklistItemFilter)
        // applyTabs reads this index in preference to the view model's default.
        vm.savedState["SELECTED_TAB_INDEX"] = tabPosition
    }
}
