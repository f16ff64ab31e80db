/*
 * Converts map tracking states into LatLng values for a downstream collector, acting as the
 * per-item step of TrackingLocationFlow.
 */
package com.valraren.tda.components.transfer.compose

import com.google.android.gms.maps.model.LatLng
import com.valraren.tda.components.transfer.models.MapTrackingState
import kotlinx.coroutines.flow.FlowCollector

// Emits the tracked location only while tracking and when both coordinates are known.
internal class TrackingLocationCollector(
    private val collector: FlowCollector<LatLng>,
) : FlowCollector<MapTrackingState> {
    override suspend fun emit(value: MapTrackingState) {
        // Any state other than Tracking fails the safe cast, so location is null and nothing is
        // emitted.
        val location = (value as? MapTrackingState.Tracking)?.let {
            val lat = it.location.latitude
            val lng = it.location.longitude
            // Both nullable coordinates must be present; for example, latitude 51.5 with a null
            // longitude is skipped.
            if (lat != null && lng != null) {
                LatLng(lat, lng)
            } else {
                null
            }
        }
        location?.let { collector.emit(it) }
    }
}
