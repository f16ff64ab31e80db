/*
 * The overflow tab, with its own icon and title, groups a list of SearchTabsMoreItem entries.
 */
package com.valraren.tda.components.veldelix.model

data class SearchTabsMoreTab(
    val icon: String,
    val title: String,
    val items: List<SearchTabsMoreItem>,
)
