/*
 * Marks a map marker as either a hotel or a pickup point.
 */
package com.valraren.tda.components.excursions.models.pickups.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MapMarkerType : Parcelable {
    MY_HOTEL, PICKUP_POINT
}
