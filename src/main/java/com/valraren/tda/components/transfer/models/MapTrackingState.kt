/*
 * Holds either the coordinates the map should follow or the single NotTracking object when there
 * are none.
 */
package com.valraren.tda.components.transfer.models

import com.valraren.tda.landetec.location.Coordinates

sealed class MapTrackingState {

    data class Tracking(val location: Coordinates) : MapTrackingState()

    object NotTracking : MapTrackingState()
}
