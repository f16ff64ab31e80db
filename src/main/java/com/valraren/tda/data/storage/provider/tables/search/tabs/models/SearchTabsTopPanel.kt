/*
 * One top panel entry mapped field by field by Jackson; beside the icon, title, nullable subtitle
 * and target that extra tab entries also carry, it adds two required flags and a disclaimer that
 * defaults to null.
 */
package com.valraren.tda.data.storage.provider.tables.search.tabs.models

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchTabsTopPanel(
    @JsonProperty("icon")
    val icon: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("subtitle")
    val subtitle: String?,
    @JsonProperty("target")
    val target: String,
    @JsonProperty("isDefault")
    val isDefault: Boolean,
    @JsonProperty("disclaimer")
    val disclaimer: String? = null,
    @JsonProperty("isOpenDirect")
    val isOpenDirect: Boolean,
)
