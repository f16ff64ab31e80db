/*
 * Pairs an airport code with its name, bound by Jackson to matching JSON keys.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Airport(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("name")
    val name: String
)
