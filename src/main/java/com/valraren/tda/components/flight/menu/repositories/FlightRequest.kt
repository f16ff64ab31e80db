package com.valraren.tda.components.flight.menu.repositories

/**
 * Identifies the in-flight menu of one flight. Its hashCode is the key the menu is stored under,
 * so two requests with equal fields share one stored menu.
 */
data class FlightRequest(
    val carrierCode: String,
    val departureDate: String,
    val departureAirportCode: String,
    val destinationAirportCode: String,
)
