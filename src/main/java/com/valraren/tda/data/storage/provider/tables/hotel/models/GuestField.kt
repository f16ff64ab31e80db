/*
 * Jackson-mapped description of one guest field: key, title, type, optional hint, format,
 * EnumValue choices and value, plus three Conditional properties named requiredIf, hiddenIf and
 * visibleIf.
 */
package com.valraren.tda.data.storage.provider.tables.hotel.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * key, title and type default to empty strings and editable to false, while every other property
 * defaults to null, so it can be built with no arguments.
 */
data class GuestField(
    @JsonProperty("key") val key: String = "",
    @JsonProperty("title") val title: String = "",
    @JsonProperty("type") val type: String = "",
    @JsonProperty("hint") val hint: String? = null,
    @JsonProperty("format") val format: String? = null,
    @JsonProperty("enumValues") val enumValues: List<EnumValue>? = null,
    @JsonProperty("required") val required: Boolean? = null,
    @JsonProperty("value") val value: String? = null,
    @JsonProperty("editable") val editable: Boolean = false,
    @JsonProperty("requiredIf") val requiredIf: Conditional? = null,
    @JsonProperty("hiddenIf") val hiddenIf: Conditional? = null,
    @JsonProperty("visibleIf") val visibleIf: Conditional? = null,
    @JsonProperty("countryCodes") val countryCodes: Boolean? = null
)
