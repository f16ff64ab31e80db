/*
 * Holds a passenger's name together with a list of PassengerItem entries.
 */
package com.valraren.tda.components.flight.model.inner

data class Passenger(
    val name: String,
    val items: List<PassengerItem>
)
