/*
 * Describes one selectable duration; the JSON key isDefault maps to the property named default.
 */
package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty

data class DurationOption(
    @JsonProperty("isDefault") var default: Boolean = false,
    @JsonProperty("id") var id: String = "",
    @JsonProperty("name") var name: String = ""
)
