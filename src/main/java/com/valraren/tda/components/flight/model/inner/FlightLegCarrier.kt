/*
 * Describes a leg's carrier by a required code, with optional text and icon.
 */
package com.valraren.tda.components.flight.model.inner

data class FlightLegCarrier(
    val code: String,
    val text: String?,
    val icon: String?
)
