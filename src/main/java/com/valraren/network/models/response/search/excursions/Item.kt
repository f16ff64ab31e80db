/*
 * One autocomplete entry: id and title are marked required in the JSON, while the hint may be
 * null.
 */
package com.valraren.network.models.response.search.excursions

import com.fasterxml.jackson.annotation.JsonProperty

data class Item(
    @JsonProperty(value = "id", required = true)
    val id: String,
    @JsonProperty(value = "title", required = true)
    val title: String,
    @JsonProperty(value = "hint")
    val hint: String?
)
