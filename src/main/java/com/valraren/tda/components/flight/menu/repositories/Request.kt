/*
 * Bundles a departure date, carrier code and two airport codes as strings, each defaulting to
 * empty.
 */
package com.valraren.tda.components.flight.menu.repositories

data class Request(
    val departureDate: String = "",
    val carrierCode: String = "",
    val departureAirportCode: String = "",
    val destinationAirportCode: String = "",
)
