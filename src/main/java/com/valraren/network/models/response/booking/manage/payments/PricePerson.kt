/*
 * One passenger's amount within a price line, keyed by passengerId.
 */
package com.valraren.network.models.response.booking.manage.payments

import com.fasterxml.jackson.annotation.JsonProperty

data class PricePerson(
    @JsonProperty("passengerId") val passengerId: String,
    @JsonProperty("price") val price: Long,
)
