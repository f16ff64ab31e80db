/*
 * Holds a tab's title plus the flight and booking identifiers its page receives.
 */
package com.valraren.tda.components.flight.adapter

data class FlightTabModel(
    val title: String,
    val flightId: String,
    val bookingRef: String,
)
