/*
 * Groups a list of Passenger values under a single section title.
 */
package com.valraren.tda.components.flight.model.inner

data class PassengersSection(
    val title: String,
    val passengers: List<Passenger>
)
