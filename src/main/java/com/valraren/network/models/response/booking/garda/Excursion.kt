/*
 * Jackson response model that pairs an excursion id with an optional call-to-action.
 */
package com.valraren.network.models.response.booking.garda

import com.fasterxml.jackson.annotation.JsonProperty

data class Excursion(
    @param:JsonProperty(value = "id")
    val id: String?,
    @param:JsonProperty(value = "cta")
    val cta: ExcursionCta?
)
