/*
 * Pairs a title string with a text string for one passenger item.
 */
package com.valraren.tda.components.flight.model.inner

data class PassengerItem(
    val title: String,
    val text: String
)
