/*
 * One Jackson-mapped flexibility choice with an id, a display name and a default flag.
 */
package com.valraren.network.models.response.search.holiday.config

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key isDefault maps to the property named default.
 */
data class FlexibleOption(
    @JsonProperty("isDefault")
    var default: Boolean = false,
    @JsonProperty("id")
    var id: String = "",
    @JsonProperty("name")
    var name: String = ""
)
