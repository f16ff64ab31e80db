/*
 * Describes live tracking as either a position with its timestamp or the reason tracking is off.
 */
package com.valraren.tda.components.transfer.models

import com.google.android.gms.maps.model.LatLng

sealed class LiveTrackingState {

    data class Tracking(val latitude: Double, val longitude: Double, val timestamp: String) : LiveTrackingState() {
        /**
         * Builds a new Maps LatLng from the stored latitude and longitude on each call.
         */
        fun getLocation() = LatLng(latitude, longitude)
    }

    data class NotTracking(val reason: LiveTrackingDisabledReason) : LiveTrackingState()
}
