/*
 * Reads the current tracking state from the Compose State on every call, so callers get its latest
 * value.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.runtime.State
import com.valraren.tda.components.transfer.models.MapTrackingState

internal class TrackingStateProvider(
    private val state: State<MapTrackingState>,
) : () -> MapTrackingState {
    override fun invoke(): MapTrackingState = state.value
}
