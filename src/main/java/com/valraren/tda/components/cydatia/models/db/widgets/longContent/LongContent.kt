/*
 * Holds one long-content widget entry that Jackson reads from JSON. Each key maps to the property
 * of the same name, and only id and title must be non-null.
 */
package com.valraren.tda.components.cydatia.models.db.widgets.longContent

import com.fasterxml.jackson.annotation.JsonProperty

data class LongContent(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("subTitle")
    val subTitle: String?,
    @JsonProperty("icon")
    val icon: String?,
    @JsonProperty("iconURL")
    val iconURL: String?
)
