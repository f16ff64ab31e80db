/*
 * Holds one departure airport as a parcelable value so it can travel in Android bundles;
 * isSelected is its only mutable field, so selection can change after the airport is built.
 */
package com.valraren.tda.components.search.holiday.departurepicker.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZendeRaDepartureRawAirport(
    val id: String,
    val parentId: String,
    val name: String,
    val synonym: String?,
    val isAvailable: Boolean,
    val isMultiSelectionAvailable: Boolean,
    val priority: Int?,
    val countryCode: String,
    val countryName: String,
    val distance: Int? = null,
    val lat: Double? = null,
    val long: Double? = null,
    var isSelected: Boolean,
) : Parcelable
