/*
 * Holds one departure option's raw fields in a Parcelable data class. Only isSelected is a var, so
 * the selection can change in place while the other fields stay fixed.
 */
package com.valraren.tda.components.search.holiday.departurepicker.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HolidayMeldeTixRawContent(
    val id: String,
    val name: String,
    val priority: Int,
    val isAvailable: Boolean,
    var isSelected: Boolean,
    val isMultiSelectionSupported: Boolean,
    val isGeolocationActive: Boolean,
    val isGroupIdSupported: Boolean,
    val airportDepartures: List<ZendeRaDepartureRawAirport>? = null,
): Parcelable
