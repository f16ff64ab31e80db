/*
 * Jackson-mapped record of non-null title, target and style strings, none with a default.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Cta(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("target")
    val target: String,
    @JsonProperty("style")
    val style: String,
    @JsonProperty("params")
    val params: Map<String, String> ? = null
)
