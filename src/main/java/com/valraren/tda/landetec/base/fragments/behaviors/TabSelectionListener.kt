/*
 * Copies the position of each newly selected tab into the owning TabsBehavior, which saves it;
 * unselect and reselect events are ignored.
 */
package com.valraren.tda.landetec.base.fragments.behaviors

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val owner: TabsBehavior) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Maintain the tab position to bundle.
        owner.selectedTabPosition = tab?.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
