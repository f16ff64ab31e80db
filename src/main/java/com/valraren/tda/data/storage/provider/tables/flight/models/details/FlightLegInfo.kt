/*
 * Pairs a leg's scheduled time and optional actual time with airport details; when scheduledTime
 * is omitted in Kotlin, it becomes the construction moment.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class FlightLegInfo(
    @JsonProperty("scheduledTime") val scheduledTime: Date = Date(),
    @JsonProperty("actualTime") val actualTime: Date? = null,
    @JsonProperty("airportDetails") val airportDetails: AirportDetails = AirportDetails()
)
