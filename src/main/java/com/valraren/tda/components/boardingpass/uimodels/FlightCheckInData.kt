/*
 * Parcelable airport endpoint of a flight; name and code default to empty text, date and time to
 * null.
 */
package com.valraren.tda.components.boardingpass.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightCheckInData(
    val airportName: String = "",
    val airportCode: String = "",
    val date: String? = null,
    val time: String? = null
): Parcelable
