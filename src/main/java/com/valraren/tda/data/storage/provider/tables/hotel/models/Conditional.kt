/*
 * Jackson-mapped pair of a field key and a list of string values.
 */
package com.valraren.tda.data.storage.provider.tables.hotel.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both properties default to null, so either JSON key may be absent.
 */
data class Conditional(
    @JsonProperty("fieldKey") val fieldKey: String? = null,
    @JsonProperty("value") val value: List<String>? = null
)
