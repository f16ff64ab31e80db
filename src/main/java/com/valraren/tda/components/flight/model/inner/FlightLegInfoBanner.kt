/*
 * Holds a leg's info banner, where the title and the text may each be null.
 */
package com.valraren.tda.components.flight.model.inner

data class FlightLegInfoBanner(
    val title: String?,
    val text: String?
)
