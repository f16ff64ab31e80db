/*
 * Groups a flight direction's legs, passengers, action buttons, disclaimers and during-flight
 * items into one value.
 */
package com.valraren.tda.components.flight.model

import com.valraren.tda.components.flight.model.inner.Cta
import com.valraren.tda.components.flight.model.inner.DuringYourFlight
import com.valraren.tda.components.flight.model.inner.FlightLeg
import com.valraren.tda.components.flight.model.inner.PassengersSection

/**
 * Only id, title and flightLegs are non-null, defaulting to empty; the other sections are null
 * when absent.
 */
data class FlightDirection(
    val id: String = "",
    val title: String = "",
    val headerDisclaimer: String? = null,
    val flightLegs: List<FlightLeg> = listOf(),
    val passengersSection: PassengersSection? = null,
    val ctas: List<Cta>? = null,
    val disclaimers: List<String>? = null,
    val duringYourFlight: List<DuringYourFlight>? = null,
)
