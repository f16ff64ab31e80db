/*
 * Holds one guest check-in form field as mapped from JSON by Jackson, with nested Conditional
 * rules that each point at another field.
 */
package com.valraren.network.models.response.checkin.paxs

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.fields.EnumValues

/**
 * Key, title, type and editable have no constructor default, unlike the rest; the hyphenated JSON
 * keys and isCountryCodes are renamed onto camelCase properties.
 */
data class HotelCheckInGuestField(
    @JsonProperty("key") val key: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("type") val type: String,
    @JsonProperty("hint") val hint: String? = null,
    @JsonProperty("format") val format: String? = null,
    @JsonProperty("enumValues") val enumValues: List<EnumValues>? = null,
    @JsonProperty("required") val required: Boolean? = null,
    @JsonProperty("value") val value: String? = null,
    @JsonProperty("editable") val editable: Boolean,
    @JsonProperty("required-if") val requiredIf: Conditional? = null,
    @JsonProperty("hidden-if") val hiddenIf: Conditional? = null,
    @JsonProperty("visible-if") val visibleIf: Conditional? = null,
    @JsonProperty("isCountryCodes") val countryCodes: Boolean? = null
) {
    /**
     * Both properties are nullable with defaults, so an empty JSON object yields a Conditional
     * with null fieldKey and value.
     */
    data class Conditional(
        @JsonProperty("fieldKey") val fieldKey: String? = null,
        @JsonProperty("value") val value: List<String>? = null
    )
}
