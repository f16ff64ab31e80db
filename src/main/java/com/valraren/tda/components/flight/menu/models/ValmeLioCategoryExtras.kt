/*
 * Parcelable bundle of a category's id and name plus carrier, departure date and airport codes;
 * @Parcelize generates the parcel code from the constructor properties, so it can travel in a
 * Bundle.
 */
package com.valraren.tda.components.flight.menu.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValmeLioCategoryExtras(
    val categoryId: String = "",
    val categoryName: String = "",
    val carrierCode: String = "",
    val departureDate: String = "",
    val departureAirportCode: String = "",
    val destinationAirportCode: String = "",
) : Parcelable
