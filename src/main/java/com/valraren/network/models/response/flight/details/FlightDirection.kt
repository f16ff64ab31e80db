/*
 * Jackson model of a flight-details direction, separate from the check-in FlightDirection of the
 * same name. The id, title and legs are required. A header disclaimer, a PassengersSection,
 * during-your-flight entries, a Cta list and disclaimer strings are optional.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.Cta

/**
 * Every parameter has a default (empty strings, an empty leg list, nulls), so an instance can be
 * built in code with no arguments.
 */
data class FlightDirection(
    @JsonProperty(required = true, value = "id") val id: String = "",
    @JsonProperty(required = true, value = "title") val title: String = "",
    @JsonProperty(required = false, value = "headerDisclaimer") val headerDisclaimer: String? = null,
    @JsonProperty(required = true, value = "flightLegs") val flightLegs: List<FlightLeg> = listOf(),
    @JsonProperty(required = false, value = "passengersSection") val passengersSection: PassengersSection? = null,
    @JsonProperty(required = false, value = "duringYourFlight") val duringYourFlight: List<DuringYourFlight>? = null,
    @JsonProperty(required = false, value = "ctas") val ctas: List<Cta>? = null,
    @JsonProperty(required = false, value = "disclaimers") val disclaimers: List<String>? = null
)
