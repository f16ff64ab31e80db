/*
 * Tab bar that fills each tab from a PageFragmentAdapter with a custom view and keeps tab styling
 * and the separator dividers in step with the selection. setupTabs stores the adapter, registers a
 * TabSelectedListener, puts one inflated view into each existing tab and styles each tab once.
 * After that, selection changes reach the same style callback through the listener, which also
 * recomputes dividers. updateDividers reads the shared pagerAdapter, so it does nothing until
 * setupTabs has run. addTab makes every tab in the strip share the width equally.
 */
package com.valraren.tda.landetec.ui.containers

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.sydalio.android.Sydalio
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.show
import convert.orZero
import app.pager.PageFragmentAdapter

class CustomTabLayout(context: Context, attrs: AttributeSet) : TabLayout(
    context, attrs
) {

    /**
     * Set by setupTabs. Its itemCount bounds the divider loop, and its pages supply titles and
     * icons.
     */
    internal var pagerAdapter: PageFragmentAdapter? = null

    // Hides the divider of the first tab, of the selected tab and of the tab right after the selected one
    private fun updateDividers(tab: Tab?) {
        val adapter = pagerAdapter ?: return
        // For example, with four pages and index 2 selected, the dividers at 0, 2 and 3 are hidden
        // and only 1 shows. With index 0 selected, 0 and 1 are hidden and 2 and 3 show.
        var previousDividerVisible = false

        for (i in 0..<adapter.itemCount) {
            val currentTab: Tab? = getTabAt(i)

            if (i == 0 || tab == currentTab) {
                currentTab?.customView?.findViewById<View>(R.id.divider)?.makeInvisible()
                // This is true only when this tab is the selected one, so the first tab hides its
                // own divider without hiding the next one.
                previousDividerVisible = tab == currentTab
            } else if (previousDividerVisible) {
                currentTab?.customView?.findViewById<View>(R.id.divider)?.makeInvisible()
                previousDividerVisible = false
            } else {
                currentTab?.customView?.findViewById<View>(R.id.divider)?.show()
            }
        }
    }

    override fun addTab(tab: Tab, setSelected: Boolean) {
        super.addTab(tab, setSelected)

        // The first child, when it is a LinearLayout, holds the tab views. After each addition
        // every tab gets weight 1, so all tabs share the width equally.
        val tabLayout = getChildAt(0) as? LinearLayout
        val tabCount = tabCount

        tabLayout?.run {
            for (i in 0..<tabCount) {
                val child = getChildAt(i)

                val params = (child.layoutParams as LinearLayout.LayoutParams)
                params.weight = 1.0f
                child.layoutParams = params
            }
        }
    }

    fun setupTabs(
        tabsPagerAdapter: PageFragmentAdapter,
        @LayoutRes layout: Int = R.layout.tab_item_layout,
        tabSelectedListener: (tab: Tab?, selected: Boolean) -> Unit = ::setIconColor
    ) {
        pagerAdapter = tabsPagerAdapter


        with(tabsPagerAdapter) {
            addOnTabSelectedListener(TabSelectedListener(tabSelectedListener, this@CustomTabLayout))
            if (itemCount > 0) {

                for (index in 0..<itemCount) {
                    // The view is inflated with no parent, so the root's XML layout params are
                    // dropped; they are set explicitly below.
                    val tab = LayoutInflater.from(context).inflate(layout, null)
                    tab.findViewById<TextView>(R.id.tab_title).apply {
                        Sydalio.setText2(this, pagerAdapter?.pages?.getOrNull(index)?.title)
                        setContentDescriptionIndexed(this, R.string.native_search_tab, index)
                    }



                    // Update tab icon
                    val icon = pagerAdapter?.pages?.getOrNull(index)?.order
                    // A null value from a missing page also passes this check, since null is not
                    // equal to -1.
                    if (icon != -1) {
                        tab.findViewById<ImageView>(R.id.tab_icon)?.setImageResource(icon.orZero())
                    }

                    tab.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )

                    // The tabs must already exist; when getTabAt returns null, the inflated view
                    // is discarded.
                    getTabAt(index)?.customView = tab
                    // The listener fires only on later changes, so each tab is styled once here to
                    // match the current selection.
                    tabSelectedListener.invoke(getTabAt(index), index == selectedTabPosition)
                }

                // Adjust dividers
                updateDividers(getTabAt(selectedTabPosition))
            }
        }

    }

    /**
     * Default style callback: a selected tab gets a bold title and the selected icon colour, and
     * an unselected tab gets a normal title and the unselected colour.
     */
    private fun setIconColor(tab: Tab?, isSelected: Boolean) {
        val typeface =
            ResourcesCompat.getFont(context, R.font.tui_font)

        tab?.customView?.findViewById<TextView>(R.id.tab_title)
            ?.setTypeface(typeface, if (isSelected) Typeface.BOLD else Typeface.NORMAL)

        val colorId =
            if (isSelected == true) R.color.holiday_search_tab_selected else R.color.holiday_search_tab_unselected

        tab?.customView?.findViewById<ImageView>(R.id.tab_icon)
            ?.setColorFilter(ContextCompat.getColor(context, colorId))
    }

    private class TabSelectedListener(
        private val onSelected: (tab: Tab?, selected: Boolean) -> Unit,
        private val layout: CustomTabLayout
    ) : OnTabSelectedListener {
        override fun onTabSelected(tab: Tab?) {
            onSelected.invoke(tab, true)
            // Dividers are recomputed only on selection; onTabUnselected needs no divider update
            // because this pass recalculates every tab.
            layout.updateDividers(tab)
        }

        override fun onTabUnselected(tab: Tab?) {
            onSelected.invoke(tab, false)
        }

        /**
         * Reselecting changes neither the style nor the dividers.
         */
        override fun onTabReselected(tab: Tab?) {
        }
    }
}
