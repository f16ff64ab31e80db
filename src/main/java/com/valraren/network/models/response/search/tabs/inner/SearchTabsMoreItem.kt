package com.valraren.network.models.response.search.tabs.inner

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One entry listed under a more tab; only subtitle may be null, and no field has a default.
 */
data class SearchTabsMoreItem(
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
     * The optional subtitle
     */
    @JsonProperty(value = "subtitle")
    val subtitle: String?,
    @JsonProperty(value = "target", required = true)
    val target: String
)
