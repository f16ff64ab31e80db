package com.valraren.network.models.response.search.tabs.inner

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One season option for a tab; selected is nullable, so a missing value stays null rather than
 * false.
 */
data class SeasonSelector(
    /**
     * Season key
     */
    @JsonProperty(value = "key", required = true)
    val key: String,
    /**
     * Indicates the label to show on the season selector for each item
     */
    @JsonProperty(value = "text", required = true)
    val text: String,
    /**
     * Whether this item is selected
     */
    @JsonProperty(value = "selected")
    val selected: Boolean?
)
