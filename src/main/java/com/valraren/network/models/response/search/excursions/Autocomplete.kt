/*
 * Groups autocomplete suggestions of one kind: the type, its title and its items, all three marked
 * required for Jackson.
 */
package com.valraren.network.models.response.search.excursions

import com.fasterxml.jackson.annotation.JsonProperty

data class Autocomplete(
    @JsonProperty(value = "type", required = true)
    val type: String,
    @JsonProperty(value = "typeTitle", required = true)
    val typeTitle: String,
    @JsonProperty(value = "items", required = true)
    val items: List<Item>,
)
