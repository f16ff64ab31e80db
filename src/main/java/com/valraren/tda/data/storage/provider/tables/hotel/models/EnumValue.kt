/*
 * Jackson-mapped pair of a key string and a value string.
 */
package com.valraren.tda.data.storage.provider.tables.hotel.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike Conditional, neither property is nullable or defaulted.
 */
data class EnumValue(
    @JsonProperty("key") val key: String,
    @JsonProperty("value") val value: String
)
