/*
 * Describes one product from the same JSON, with price kept as a string beside its currency code
 * instead of a number.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only id, name, price and currencyCode default to empty strings; the other text and list fields
 * default to null, and the three flags to false.
 */
data class ValmeLioProduct(
    @JsonProperty("id")
    val id: String = "",

    @JsonProperty("name")
    val name: String = "",

    @JsonProperty("price")
    val price: String = "",

    @JsonProperty("currencyCode")
    val currencyCode: String = "",

    @JsonProperty("description")
    val description: String? = null,

    @JsonProperty("brandName")
    val brandName: String? = null,

    @JsonProperty("travelExclusive")
    val travelExclusive: Boolean = false,

    @JsonProperty("tuiExclusive")
    val tuiExclusive: Boolean = false,

    @JsonProperty("ageRestriction")
    val ageRestriction: Boolean = false,

    @JsonProperty("unitSize")
    val unitSize: String? = null,

    @JsonProperty("allergens")
    val allergens: List<String>? = null,

    @JsonProperty("images")
    val images: List<String>? = null,
)
