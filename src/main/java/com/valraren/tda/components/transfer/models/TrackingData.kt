/*
 * Holds optional current and previous map positions, both null by default.
 */
package com.valraren.tda.components.transfer.models

import com.google.android.gms.maps.model.LatLng

data class TrackingData(
    val currentLocation: LatLng? = null,
    val previousLocation: LatLng? = null
)
