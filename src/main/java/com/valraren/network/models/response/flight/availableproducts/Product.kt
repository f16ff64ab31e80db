/*
 * Describes one item listed under a Category, with its price, currency and optional display and
 * restriction details.
 */
package com.valraren.network.models.response.flight.availableproducts

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * price is a Float with a separate currency code, and every flag defaults to false. Text and list
 * fields default to null, so an unset description differs from an empty one.
 */
data class Product(

    @JsonProperty(required = true, value = "id")
    val id: String = "",

    @JsonProperty(required = true, value = "name")
    val name: String = "",

    @JsonProperty(required = true, value = "price")
    val price: Float = 0f,

    @JsonProperty(required = true, value = "currency")
    val currency: String = "",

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
