/*
 * Pairs optional check-in text and icon with an optional action.
 */
package com.valraren.tda.components.flight.model.inner

data class CheckInStatus(
    val text: String?,
    val icon: String?,
    val cta: Cta?
)
