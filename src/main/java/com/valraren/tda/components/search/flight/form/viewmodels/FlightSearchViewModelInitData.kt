/*
 * Holds the start-up flag that picks the view model's search path.
 */
package com.valraren.tda.components.search.flight.form.viewmodels

data class FlightSearchViewModelInitData(
    val needToRequestDeeplink: Boolean,
)
