/*
 * Acts as the filtering step of GestureMoveFlow, sitting between the upstream camera-reason source
 * and the real downstream collector.
 */
package com.valraren.tda.components.transfer.compose

import com.google.maps.android.compose.CameraMoveStartedReason
import kotlinx.coroutines.flow.FlowCollector

// Forwards only camera moves started by a user gesture.
internal class GestureFilteringCollector(
    private val collector: FlowCollector<CameraMoveStartedReason>,
) : FlowCollector<CameraMoveStartedReason> {
    override suspend fun emit(value: CameraMoveStartedReason) {
        // Any other reason returns without emitting, so downstream never sees it.
        if (value == CameraMoveStartedReason.GESTURE) {
            collector.emit(value)
        }
    }
}
