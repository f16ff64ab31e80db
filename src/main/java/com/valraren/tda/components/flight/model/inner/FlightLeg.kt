/*
 * Holds one flight leg as an immutable value: number, title, departure and arrival ends, and
 * optional status, banner, carrier and extra details.
 */
package com.valraren.tda.components.flight.model.inner

/**
 * Only the two check-in fields default to null; every other nullable field must be passed
 * explicitly.
 */
data class FlightLeg(
    val flightNumber: String,
    val title: String,
    val departure: FlightLegInfo,
    val arrival: FlightLegInfo,
    val status: FlightLegStatus?,
    val infoBanner: FlightLegInfoBanner?,
    val carrier: FlightLegCarrier?,
    val additionalInfo: List<FlightLegAdditionalInfo>?,
    val checkInStatus: List<CheckInStatus>? = null,
    val checkInState: CheckInState? = null
)
