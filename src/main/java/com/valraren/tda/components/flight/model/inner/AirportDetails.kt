/*
 * Describes an airport by code and name, with an optional geolocation.
 */
package com.valraren.tda.components.flight.model.inner

data class AirportDetails(
    val code: String,
    val name: String,
    val location: Geolocation?
)
