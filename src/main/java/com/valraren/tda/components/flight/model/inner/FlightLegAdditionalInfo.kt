/*
 * Holds one titled text entry, keyed by an id, for a leg's additional-info list.
 */
package com.valraren.tda.components.flight.model.inner

data class FlightLegAdditionalInfo(
    val id: String,
    val title: String,
    val text: String
)
