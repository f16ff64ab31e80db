/*
 * The extra tab of the search configuration: its own icon and title plus a non-null list of
 * entries.
 */
package com.valraren.tda.data.storage.provider.tables.search.tabs.models

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchTabsMoreTab(
    @JsonProperty("icon")
    val icon: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("items")
    val items: List<SearchTabsMoreItem>,
)
