/*
 * Builds the tabs of an app bar from a map of tab models and keeps the selected position across
 * recreation. onViewCreated binds the app bar, scroll view and tab layout and reads any saved
 * position. bindTabs then adds one tab per map key and selects by that position.
 * TabSelectionListener writes later selections back to it so that onSaveInstanceState can store
 * it.
 */
package com.valraren.tda.landetec.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import app.ui.binding.AppBarTabsBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setTabContentDescription
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel

/**
 * Creates a scrollable [TabLayout] hosted inside of an AppBarLayout along with
 * its associated NestedScrollView [android.view.View].
 */
class TabsBehavior : FragmentBehavior<AppBarTabsBinding>() {

    var selectedTabPosition: Int? = null

    var tabModels: Map<TabUiModel, List<BaseViewModel>> = emptyMap()

    fun bindTabs(
        tabModels: Map<TabUiModel, List<BaseViewModel>>,
        onTabSelectedListener: TabLayout.OnTabSelectedListener,
    ) {

        this.tabModels = tabModels

        binding?.apply {
            // Clearing first means repeated bindTabs calls leave just the given listener and one
            // fresh TabSelectionListener.
            tabs.clearOnTabSelectedListeners()
            tabs.addOnTabSelectedListener(onTabSelectedListener)
            tabs.addOnTabSelectedListener(TabSelectionListener(this@TabsBehavior))
            // An empty map keeps whatever tabs are already present.
            if (tabModels.isNotEmpty()) {
                tabs.removeAllTabs()
                tabs.show()
            }
            tabModels.keys.forEachIndexed { index, selectAbleTab ->
                val tab = tabs.newTab().setText(selectAbleTab.title).setTag(selectAbleTab.tag)
                // Added unselected so that only the checks below choose the selection.
                tabs.addTab(tab, false)
                // This is the default condition.
                // If there is no selected tab position set it to the first tab in the list
                if (selectedTabPosition == null && index == 0) {
                    tab.select()
                }
                // With a saved position of 2 and three keys, the third tab is selected; a position
                // past the last index selects none.
                if (selectedTabPosition == index) {
                    tab.select()
                }
                // For a tab titled Home at index 0, this gives Home_tab_0.
                tab.setTabContentDescription("${tab.text}_tab_$index")
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val appBar = view.findViewById<AppBarLayout>(R.id.app_bar_layout)
        val scrollableContent = view.findViewById<NestedScrollView>(R.id.scrollable_content)
        val headerTabsView = view.findViewById<TabLayout>(R.id.header_tabs)

        binding = AppBarTabsBinding(
            root = view,
            appBar = appBar,
            scrollView = scrollableContent,
            tabs = headerTabsView
        )

        savedInstanceState?.run {
            // getInt returns 0 when the key was never saved, so the first tab is chosen in that
            // case too.
            selectedTabPosition = getInt(BUNDLE_SELECTED_TAB_POSITION)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Save the tab position on rotate.
        selectedTabPosition?.run {
            outState.putInt(BUNDLE_SELECTED_TAB_POSITION, this)
        }
    }

    fun resetScroll() {
        // Reset our scroll back to the top.
        binding?.appBar?.setExpanded(true)
        binding?.scrollView?.scrollTo(0, 0)
    }

    override fun onDestroyView() {
        binding = null
    }

    companion object {
        const val BUNDLE_SELECTED_TAB_POSITION = "bundle_selected_tab_position"
    }
}
