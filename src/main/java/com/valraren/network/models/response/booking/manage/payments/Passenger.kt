/*
 * Jackson-mapped passenger record read from a booking payments response.
 */
package com.valraren.network.models.response.booking.manage.payments

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Its passengerId has the same name and type as PricePerson.passengerId.
 */
data class Passenger(
    @JsonProperty("passengerId") val passengerId: String,
    @JsonProperty("firstName") val firstName: String,
    @JsonProperty("lastName") val lastName: String,
)
