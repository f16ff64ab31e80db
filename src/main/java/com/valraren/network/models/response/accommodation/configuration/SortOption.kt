/*
 * Describes one sort choice; the JSON key isDefault fills the property named default, whose
 * constructor default is null.
 */
package com.valraren.network.models.response.accommodation.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class SortOption(
    @JsonProperty("isDefault") val default: Boolean? = null,
    @JsonProperty("id") val id: String = "",
    @JsonProperty("name") val name: String = ""
)
