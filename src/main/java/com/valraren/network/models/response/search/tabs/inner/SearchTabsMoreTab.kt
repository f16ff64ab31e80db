package com.valraren.network.models.response.search.tabs.inner

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Groups extra search entries under one icon and title; the JSON list "tabs" fills items.
 */
data class SearchTabsMoreTab(
    /**
     * The icon that must be displayed
     */
    @JsonProperty(value = "icon", required = true)
    val icon: String,
    /**
     * The title
     */
    @JsonProperty(value = "title", required = true)
    val title: String,
    /**
     * The entries of this tab, read from "tabs"
     */
    @JsonProperty(value = "tabs", required = true)
    val items: List<SearchTabsMoreItem>
)
