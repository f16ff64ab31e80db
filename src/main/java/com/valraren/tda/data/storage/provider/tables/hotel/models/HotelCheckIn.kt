/*
 * Holds the JSON-mapped hotel check-in data: a title with optional subtitle and description, an
 * optional string-to-string country code map, the guest list and one call to action.
 */
package com.valraren.tda.data.storage.provider.tables.hotel.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.tda.data.models.generic.CallToAction

data class HotelCheckIn(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("subtitle")
    val subtitle: String? = null,
    @JsonProperty("description")
    val description: String? = null,
    @JsonProperty("countryCodes")
    val countryCodes: Map<String, String>? = null,
    @JsonProperty("guests")
    val guests: List<Guest>,
    @JsonProperty("cta")
    val cta: CallToAction
)
