/*
 * Narrows a flow of camera-move reasons to gesture reasons only, by wrapping each downstream
 * collector in GestureFilteringCollector.
 */
package com.valraren.tda.components.transfer.compose

import com.google.maps.android.compose.CameraMoveStartedReason
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GestureMoveFlow(
    private val source: Flow<CameraMoveStartedReason>,
) : Flow<CameraMoveStartedReason> {
    override suspend fun collect(collector: FlowCollector<CameraMoveStartedReason>) {
        // The source is collected again for every collector, and nothing is buffered.
        source.collect(GestureFilteringCollector(collector))
    }
}
