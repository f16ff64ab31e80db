/*
 * Holds the top-panel tabs and an optional overflow tab, both empty by default.
 */
package com.valraren.tda.components.veldelix.model

data class SearchTabs(
    val topPanel: List<SearchTabsTopPanel> = emptyList(),
    val moreTab: SearchTabsMoreTab? = null
)
