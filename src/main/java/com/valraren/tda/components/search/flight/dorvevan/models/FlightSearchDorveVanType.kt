/*
 * Maps an integer to one of two airport roles. Any value other than 0 or 1 falls back to
 * DEPARTURE_AIRPORT.
 */
package com.valraren.tda.components.search.flight.dorvevan.models

enum class FlightSearchDorveVanType(val value: Int) {
    DEPARTURE_AIRPORT(0), RETURN_AIRPORT(1);

    companion object {
        fun from(value: Int): FlightSearchDorveVanType =
            FlightSearchDorveVanType.values().find { it.value == value }
                ?: FlightSearchDorveVanType.DEPARTURE_AIRPORT
    }

}
