/*
 * Exposes a flow of map tracking states as a flow of LatLng positions by wrapping each collector
 * in TrackingLocationCollector.
 */
package com.valraren.tda.components.transfer.compose

import com.google.android.gms.maps.model.LatLng
import com.valraren.tda.components.transfer.models.MapTrackingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackingLocationFlow(
    private val source: Flow<MapTrackingState>,
) : Flow<LatLng> {
    override suspend fun collect(collector: FlowCollector<LatLng>) {
        // Every collect starts a new collection of the source, with no buffering or deduplication
        // added.
        source.collect(TrackingLocationCollector(collector))
    }
}
