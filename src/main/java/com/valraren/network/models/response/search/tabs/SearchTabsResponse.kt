/*
 * Jackson-mapped root of the search tabs payload, holding the top panel tab list and an optional
 * extra tab group.
 */
package com.valraren.network.models.response.search.tabs

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.search.tabs.inner.SearchTabsMoreTab
import com.valraren.network.models.response.search.tabs.inner.SearchTabsTopPanel

/**
 * Unlike its nested models this is not a data class, so equality is by identity and there is no
 * copy.
 */
class SearchTabsResponse(
    /**
     * Search Tab definitions
     */
    @JsonProperty(value = "topPanel", required = true)
    val topPanel: List<SearchTabsTopPanel> = emptyList(),
    /**
     * Additional tabs, read from "moreTabs"
     */
    @JsonProperty(value = "moreTabs")
    val moreTab: SearchTabsMoreTab? = null
)
