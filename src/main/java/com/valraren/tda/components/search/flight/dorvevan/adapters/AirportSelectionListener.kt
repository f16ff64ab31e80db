/*
 * Callback that the flight search adapter hands the FlightSearchUiModel of a chosen value row.
 */
package com.valraren.tda.components.search.flight.dorvevan.adapters

import androidx.compose.runtime.internal.StabilityInferred
import app.flightsearch.FlightSearchUiModel

@StabilityInferred(parameters = 0)
abstract class AirportSelectionListener {
    abstract fun onAirportSelected(airport: FlightSearchUiModel)
}
