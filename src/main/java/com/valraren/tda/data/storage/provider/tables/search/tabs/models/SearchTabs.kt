/*
 * Holds the search tab configuration mapped by Jackson: top panel entries plus an optional extra
 * tab, declared to default to empty and null.
 */
package com.valraren.tda.data.storage.provider.tables.search.tabs.models

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchTabs(
    @JsonProperty("topPanel")
    val topPanel: List<SearchTabsTopPanel> = emptyList(),
    @JsonProperty("moreTab")
    val moreTab: SearchTabsMoreTab? = null,
)
