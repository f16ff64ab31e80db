/*
 * One entry of the extra tab, mapped by Jackson; only subtitle is nullable, so icon, title and
 * target are declared non-null text.
 */
package com.valraren.tda.data.storage.provider.tables.search.tabs.models

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchTabsMoreItem(
    @JsonProperty("icon")
    val icon: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("subtitle")
    val subtitle: String?,
    @JsonProperty("target")
    val target: String,
)
