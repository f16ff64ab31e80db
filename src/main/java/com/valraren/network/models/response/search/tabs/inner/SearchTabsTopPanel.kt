package com.valraren.network.models.response.search.tabs.inner

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Search Tab definition
 */
data class SearchTabsTopPanel(
    /**
     * The icon that must be displayed
     */
    @JsonProperty(value = "icon", required = true)
    val icon: String = "",
    /**
     * The title
     */
    @JsonProperty(value = "title", required = true)
    val title: String = "",
    /**
     * The optional subtitle
     */
    @JsonProperty(value = "subtitle")
    val subtitle: String? = null,
    @JsonProperty(value = "target", required = true)
    val target: String = "",
    /**
     * Flag which determines if the search tab is the default one.
     */
    @JsonProperty(value = "isDefault", required = true)
    val isDefault: Boolean = false,
    /**
     * Optional disclaimer text
     */
    @JsonProperty(value = "disclaimer")
    val disclaimer: String? = null,
    /**
     * Optional season selector
     */
    @JsonProperty(value = "seasonSelector")
    val seasonSelector: SeasonSelector? = null,
    @JsonProperty(value = "isOpenDirect")
    val isOpenDirect: Boolean
)
