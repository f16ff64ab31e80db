/*
 * Parcelable pairing of departure and arrival endpoints with a flight number.
 */
package com.valraren.tda.components.boardingpass.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightCheckInFlightUiModel(
    val departure: FlightCheckInData,
    val arrival: FlightCheckInData,
    val flightNumber: String
): Parcelable
