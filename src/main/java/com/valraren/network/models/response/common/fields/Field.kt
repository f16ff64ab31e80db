/*
 * Describes one form field decoded by Jackson; its enumValues list holds the EnumValues choices,
 * if any.
 */
package com.valraren.network.models.response.common.fields

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each property has a default (empty string, null or false) used when it is not supplied.
 */
data class Field(
    @JsonProperty("key")
    val key: String = "",

    @JsonProperty("title")
    val title: String = "",

    @JsonProperty("type")
    val type: String = "",

    @JsonProperty("format")
    val format: String? = null,

    @JsonProperty("enumValues")
    val enumValues: List<EnumValues>? = null,

    @JsonProperty("required", defaultValue = "false")
    val required: Boolean = false,

    @JsonProperty("hint")
    val hint: String? = null
)
