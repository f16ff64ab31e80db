/*
 * Groups the pickup markers with a flag for invalid pickup points; an empty model has no markers
 * and the flag false.
 */
package com.valraren.tda.components.excursions.models.pickups.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExcursionPickupMapModel(
    val markers: List<ExcursionPickupMapMarkerModel> = emptyList(),
    val hasInvalidPickupPoints: Boolean = false
) : Parcelable
