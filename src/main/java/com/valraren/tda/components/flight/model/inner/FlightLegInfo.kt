/*
 * Holds one end of a leg: scheduled time, optional actual time and airport details.
 */
package com.valraren.tda.components.flight.model.inner

import java.util.Date

data class FlightLegInfo(
    val scheduledTime: Date,
    val actualTime: Date? = null,
    val airportDetails: AirportDetails
)
