/*
 * Holds one flight leg read from JSON by Jackson through its annotated constructor parameters. The
 * title and the four airport strings are marked required, so Jackson rejects input that lacks any
 * of them. The optional details default to null when absent, and the direction is built by the
 * custom deserializer of DirectionType.
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/**
 * Every JSON key here matches its Kotlin parameter name. direction has no default and a non-null
 * type, so every instance carries one, produced by DirectionType.Deserializer.
 */
data class FlightLeg(
	@param:JsonProperty(
    "title",
    required = true) val title: String,
	@param:JsonProperty(
    "departureAirport",
    required = true) val departureAirport: String,
	@param:JsonProperty(
    "departureAirportCode",
    required = true) val departureAirportCode: String,
	@param:JsonProperty(
    "arrivalAirport",
    required = true) val arrivalAirport: String,
	@param:JsonProperty(
    "arrivalAirportCode",
    required = true) val arrivalAirportCode: String,
	@param:JsonProperty(
    "schedule",
    required = false) val schedule: Schedule? = null,
    @param:JsonProperty(
        "directFlight",
        required = false) val directFlight: Boolean? = null,
	@param:JsonProperty(
    "ctaTypeEnabled",
    required = false) val ctaTypeEnabled: Boolean? = null,
    @param:JsonProperty(
        "stopOver",
        required = false) val stopOver: List<StopOver>? = null,
    @param:JsonProperty(
        "selected",
        required = false) val selected: Boolean? = null,
    @param:JsonProperty(
        "carrierImage",
        required = false) val carrierImage: String? = null,
    @param:JsonProperty(
        "carrierName",
        required = false) val carrierName: String? = null,
	@param:JsonProperty("direction")
	@JsonDeserialize(using = DirectionType.Deserializer::class
)
val direction: DirectionType,
)
