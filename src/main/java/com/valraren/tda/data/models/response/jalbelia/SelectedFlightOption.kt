/*
 * One direction's chosen option, as legs each carrying seats and luggage.
 */
package com.valraren.tda.data.models.response.jalbelia

data class SelectedFlightOption(
    val legs: List<Legs>,
)
