/*
 * One single-select filter option bound from JSON by Jackson.
 */
package com.valraren.network.models.response.common.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All fields are nullable, and the JSON keys name and isDefault fill title and default.
 */
data class SingleSelectItemNetwork(
    @JsonProperty(value = "id")
    val id: String?,
    @JsonProperty(value = "name")
    val title: String?,
    @JsonProperty(value = "isDefault")
    val default: Boolean?,
    @JsonProperty(value = "numberOfResults")
    val numberOfResults: Int?
)
