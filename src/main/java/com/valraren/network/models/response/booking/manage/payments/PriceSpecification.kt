/*
 * A coded, named price component with its total and an optional per-passenger split.
 */
package com.valraren.network.models.response.booking.manage.payments

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * priceByPerson becomes null when the JSON omits it.
 */
data class PriceSpecification(
    @JsonProperty("code") val code: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("totalPrice") val totalPrice: Long,
    @JsonProperty("priceByPerson") val priceByPerson: List<PricePerson>? = null,
)
