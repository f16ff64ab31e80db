/*
 * Display template of a filter, bound from JSON by Jackson.
 */
package com.valraren.network.models.response.common.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All fields are nullable, and the JSON key name fills type.
 */
data class TemplateNetwork(
    @JsonProperty(value = "name")
    val type: String?,
    @JsonProperty(value = "iconSelected")
    val iconSelected: String?,
    @JsonProperty(value = "iconUnselected")
    val iconUnselected: String?,
    @JsonProperty(value = "logo")
    val logo: String?
)
