/*
 * Jackson-mapped choice for a field: a key, its display value and whether it is selected.
 */
package com.valraren.network.models.response.common.fields

import com.fasterxml.jackson.annotation.JsonProperty

data class EnumValues(
    @JsonProperty("key")
    val key: String = "",

    @JsonProperty("value")
    val value: String = "",

    @JsonProperty("isSelected")
    val isSelected: Boolean = false
)
